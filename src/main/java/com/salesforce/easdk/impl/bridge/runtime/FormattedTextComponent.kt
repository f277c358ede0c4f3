/*
 * Turns a JSON node into a piece of text with a text color and a background color, and uses white
 * for either color when it is not resolved.
 */
package com.salesforce.easdk.impl.bridge.runtime

import android.graphics.Color
import androidx.annotation.ColorInt
import com.fasterxml.jackson.databind.JsonNode
import app.widget.TileStyle as DateItem

/**
 * Parsed text value with its text and background colors.
 */
internal class FormattedTextComponent(
        val text: String,
        @ColorInt val color: Int = Color.WHITE,
        @ColorInt val bgColor: Int = Color.WHITE
) {
    companion object {
        /**
         * Reads the value, color and backgroundColor fields; path never returns null, so absent
         * fields still yield a node, and its text goes to DateItem.parseColorOr with white as the
         * fallback.
         */
        fun parse(node: JsonNode): FormattedTextComponent {
            return FormattedTextComponent(
                    text = node.path("value").asText(),
                    color = DateItem.parseColorOr(Color.WHITE, node.path("color").asText()),
                    bgColor = DateItem.parseColorOr(Color.WHITE, node.path("backgroundColor").asText()))
        }
    }
}
