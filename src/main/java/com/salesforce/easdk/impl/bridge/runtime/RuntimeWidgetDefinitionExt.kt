/*
 * Turns the values node of a runtime widget definition into displayable text, and reads its custom
 * filter presets. getText tries the content key first, then richTextContent, and otherwise returns
 * a default. Plain strings pass through unchanged. A content array goes through buildSpanned,
 * which adds foreground and background color spans to each component. A richTextContent array goes
 * through getRichTextFromArrayNode, which groups sanitized text segments into paragraphs closed by
 * padding entries, renders each segment with one shared CellContentRenderer, and joins the
 * paragraphs with newlines under alignment spans.
 */
@file:JvmName("RuntimeWidgetDefinitionExt")

package com.salesforce.easdk.impl.bridge.runtime

import android.support.v4.media.session.a_2
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import app.buffer.ParameterList
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.node.TextNode
import richtext.CellContentRenderer
import richtext.ParagraphBlock
import richtext.SpanFactory
import richtext.Alignment
import richtext.SpanContent
import richtext.SpanPadding
import richtext.StyledSegment as SpanText

const val KEY_RICH_CONTENT = "richTextContent"

const val KEY_CONTENT = "content"

/**
 * Color value a component carries when it has no color, so buildSpanned adds no span for it.
 */
private const val INVALID_COLOR = -1

/**
 * Typed extension to retrieve the customFilterPresets
 */
val RuntimeWidgetDefinition.customFilterPresets: Array<String>
    get() {
        // path yields a missing node instead of null when the key is absent, and its size is 0, so
        // the result is then an empty array.
        val customFilterPresetValues: JsonNode = values.path("customFilterPresets")
        return Array(customFilterPresetValues.size()) { customFilterPresetValues[it].asText() }
    }

/**
 * Helper method to extract text from [values]["richTextContent"] where possible
 */
private fun JsonNode.getRichContentText(): CharSequence? {
    // Absent key gives null here, which falls to the else branch and returns null.
    val richText = this[KEY_RICH_CONTENT]
    return when (richText) {
        is ArrayNode -> richText.getRichTextFromArrayNode()
        is TextNode -> richText.asText()
        else -> null
    }
}

/**
 * Create a Spanned object from an ArrayNode of formatted text components
 */
private fun ArrayNode.buildSpanned(): CharSequence {
    val builder = SpannableStringBuilder()
    // Components whose text is empty or only quote characters, such as a node holding two quotes,
    // are dropped before anything is appended.
    asSequence()
            .mapNotNull { // transform into formatted text components, dropping other node types
                when (it) {
                    is TextNode -> FormattedTextComponent(it.asText())
                    is ObjectNode -> FormattedTextComponent.parse(it)
                    else -> null
                }
            }
            .filterNot { triple -> triple.text.all { it == '\"' } || triple.text.isEmpty() } // filter out empty and quote-only text
            .forEach { component -> // append text with color spans
                val start = builder.length
                builder.append(component.text)
                // start and end bracket only the text just appended, so each color span covers
                // exactly one component.
                val end = builder.length
                if (component.color != INVALID_COLOR) {
                    // The exclusive-exclusive flags keep text appended later from inheriting this
                    // component's color.
                    builder.setSpan(ForegroundColorSpan(component.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (component.bgColor != INVALID_COLOR) {
                    builder.setSpan(BackgroundColorSpan(component.bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
    return builder
}

/** A node of a formatted text array as a component: text as it is, objects parsed, anything else null. */
internal fun mapNode(node: JsonNode): FormattedTextComponent? = when (node) {
    is TextNode -> FormattedTextComponent(node.asText())
    is ObjectNode -> FormattedTextComponent.parse(node)
    else -> null
}

/** Whether a component is left out of formatted text: its text is empty or only quotes. */
internal fun mapComponent(component: FormattedTextComponent): Boolean =
    component.text.all { it == '\"' } || component.text.isEmpty()

/**
 * repeaterCardIndex and handleOneClickAction are only handed on to the CellContentRenderer; the
 * defaults are -1 and no callback.
 */
fun ArrayNode.getRichTextFromArrayNode(
        repeaterCardIndex: Int = -1,
        handleOneClickAction: ((action: String, index: Int) -> Unit)? = null
): CharSequence {
    val spanFactory = SpanFactory()

    // Padding entries close paragraphs, so one is appended when the last entry is not padding; for
    // example [text a, padding, text b] becomes two paragraphs, and an empty array still becomes
    // one empty paragraph.
    val spanBlob: List<SpanContent> =
        this
            .asSequence()
            .mapNotNull(spanFactory::sanitizeInsertOps)
            .flatMap(spanFactory::asSpanBlob)
            .let { spans ->
                if (spans.lastOrNull() is SpanPadding) spans else spans + SpanPadding()
            }
            .toList()

    val cellContentRenderer =
        CellContentRenderer(
            cellSpans = spanBlob,
            repeaterCardIndex = repeaterCardIndex,
            handleOneClickAction = handleOneClickAction
        )

    // Organize spans into paragraphs
    val paragraphs = mutableListOf<ParagraphBlock>()
    // Collects the text segments of the paragraph being built until the next padding entry closes
    // it.
    var fBuffer: ParameterList = ParameterList(4)

    spanBlob.forEach { span ->
        when (span) {
            is SpanText -> {
                fBuffer.items.add(span)
            }
            is SpanPadding -> {
                // The cast is unchecked, and the buffer only ever receives SpanText entries in
                // this loop.
                @Suppress("UNCHECKED_CAST")
                paragraphs.add(ParagraphBlock(span, fBuffer.items as List<SpanText>))
                // A new buffer is started so later segments go to the next paragraph rather than
                // to the list just handed to the block.
                fBuffer = ParameterList(4)
            }
        }
    }

    val spannedParagraphs =
        paragraphs.mapIndexed { index, (paragraph, children) ->
            val builder = SpannableStringBuilder()

            // Draw spans within a paragraph
            children
                .asSequence()
                .map(cellContentRenderer::mapFormattedSpan)
                .forEach { builder.append(it) }

            // Set alignment for entire paragraph
            builder.setSpan(
                    when (paragraph.alignment.alignment) {
                        // Left maps to ALIGN_NORMAL and Right to ALIGN_OPPOSITE, which follow the
                        // text direction rather than fixed sides.
                        Alignment.Left -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL)
                        Alignment.Center -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                        Alignment.Right -> AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
                    },
                    0,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The span is set before the newline is added, and its exclusive end leaves the
            // newline outside it; the last paragraph gets no trailing newline.
            if (index != paragraphs.lastIndex) builder.append('\n') else builder
        }

    // Concatenates the paragraphs in order, keeping each one's spans.
    return spannedParagraphs.fold(SpannableStringBuilder()) { fBuffer, next -> fBuffer.append(next) }
}

/**
 * Helper method to extract text value from a [RuntimeWidgetDefinition.values] node
 */
fun RuntimeWidgetDefinition.getText(defaultValue: CharSequence = ""): CharSequence {
    // A missing or JSON-null values node returns the default at once.
    val definitionValues = values.takeUnless { it.isMissingNode || it.isNull }
        ?: return defaultValue
    return when {
        // content wins over richTextContent when both are present.
        definitionValues.hasNonNull(KEY_CONTENT) -> {
            val contentNode = definitionValues.path(KEY_CONTENT)
            when (contentNode) {
                is TextNode -> contentNode.asText()
                is ArrayNode -> contentNode.buildSpanned()
                else -> contentNode.getRichContentText()
            }
        }
        definitionValues.hasNonNull(KEY_RICH_CONTENT) -> {
            definitionValues.getRichContentText()
        }
        else -> {
            a_2.x(this, "getText", "Unable to find suitable property for text", null)
            // This null, like a null from getRichContentText, is replaced by defaultValue through
            // the elvis operator.
            null
        }
    } ?: defaultValue
}
