/*
 * Reads an input widget's settings from a JSON node and exposes them as typed values, each
 * computed on first read and then kept. Enum fields go through the safeValueOf parsers and colors
 * through getColor with a resource default. stepSize depends on step and displayFormat, and stores
 * its result in widgetStepToIncrement so that later readers of the same step reuse it.
 */
package com.salesforce.easdk.impl.data.input

import app.widget.TileStyle.parseColorOr
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.R
import sdk.bootstrap.AnalyticsSdk as ContextProvider
import kotlin.math.roundToInt
import app.util3.formatDecimal

/**
 * Keys are read through path(), so a missing key does not throw; it yields the Jackson defaults,
 * such as false for booleans and 0 for floats.
 */
class InputWidgetParameters(private val values: JsonNode) {
    val inputType: InputType by lazy { InputType.safeValueOf(values.path("inputType").asText()) }
    val showCurrentValue: Boolean by lazy { values.path("showCurrentValue").asBoolean() }
    /**
     * A missing increments key reads as 0, which under None becomes a step of 1.
     */
    val stepSize: Float by lazy { getStepSizeFromMap(values.path("increments").floatValue()) }
    val displayFormat: InputDisplayFormat by lazy { InputDisplayFormat.safeValueOf(values.path("displayFormat").asText()) }
    val inputBackgroundColor: Int by lazy { getColor("inputBackgroundColor", R.color.eabbrWhite) }
    val inputBorderColor: Int by lazy { getColor("inputBorderColor", R.color.assessmentsButtonBgBlue) }
    val activeValueColor: Int by lazy { getColor("activeValueColor", R.color.assessmentsTextColorBlack) }
    val currentValueColor: Int by lazy { getColor("currentValueColor", R.color.assessmentsTextColorBlack) }
    val trackColor: Int by lazy { getColor("trackColor", R.color.assessmentsButtonBgBlue) }
    val handleColor: Int by lazy { getColor("handleColor", R.color.assessmentsHandleColorBlue) }
    val step: String by lazy { values.path("step").asText() }
    val title: String by lazy { values.path("title").asText() }
    val titleAlignment: TitleAlignment by lazy { TitleAlignment.safeValueOf(values.path("titleAlignment").asText()) }
    val titleColor: Int by lazy { getColor("titleColor", R.color.assessmentsTextColorBlack) }
    val titleFontSize: Float by lazy { values.path("titleFontSize").floatValue() }
    val showValuesRange: Boolean by lazy { values.path("showValuesRange").asBoolean() }
    val valuesRangeColor: Int by lazy { getColor("valuesRangeColor", 2131100703) }

    // Step sizes are cached per step key in the shared map.
    private fun getStepSizeFromMap(increments: Float): Float {
        // When step is already a key, the cached size is returned and increments is ignored, so
        // the first instance to compute a given step sets the value for every later reader.
        return if (widgetStepToIncrement.containsKey(step)) widgetStepToIncrement.getOrDefault(step, 0f)
        else {
            val stepSize = getStepSize(increments)
            widgetStepToIncrement[step] = stepSize
            stepSize
        }
    }

    private fun getStepSize(increments: Float): Float {
        return try {
            when (displayFormat) {
                // Values below 1 become 1, and the rest round to the nearest whole number: 0.4
                // gives 1 and 2.6 gives 3.
                InputDisplayFormat.None -> if (increments < 1) 1f else increments.roundToInt().toFloat()
                // Percent and Currency parse back the text that formatDecimal returns for 2
                // decimals; a parse failure is caught below and gives 0.
                InputDisplayFormat.Percent -> formatDecimal(increments, 2).toFloat()
                InputDisplayFormat.Currency -> formatDecimal(increments, 2).toFloat()
            }
        } catch (e: NumberFormatException) {
            android.support.v4.media.session.a_2.x(this, "getStepSize", "Error occurred during rounding", null)
            0f
        }

    }

    private fun getColor(param: String, defaultColor: Int): Int {
        val colorNode = values.path(param)
        // Without the key, the resource default is resolved. Otherwise parseColorOr gets the node
        // text, with that same default as its fallback.
        if (colorNode.isMissingNode) return ContextProvider.getContext().resources.getColor(defaultColor, null)
        return parseColorOr(ContextProvider.getContext().resources.getColor(defaultColor, null), colorNode.asText())
    }
}
