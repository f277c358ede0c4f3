/*
 * Converts one input value according to kind: 0 reads a Cell's content, 1 reads its metadata
 * width, 2 turns a (text, style node) pair into a sequence of spans, and any other kind reads a
 * JsonNode as text.
 */
package pivot.table

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.data.table.Cell
import richtext.Alignment
import richtext.AlignmentHolder
import richtext.SpanContent
import richtext.SpanPadding
import richtext.TextStyle
import elsalor.DispatchLambda as SpanMapper
import richtext.SpanFactory as RichTextParser

class CellContentMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Builds a mapper of kind 2, the text-and-style conversion.
     */
    constructor(parser: RichTextParser) : this(2)

    /**
     * Each branch casts the input to the type it expects, so a mismatched input throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as Cell<*>).cellContent
        1 -> (input as Cell<*>).cellMetaData.width
        2 -> {
            val (first, second) = input as Pair<*, *>
            val s = first as String
            val node = second as ObjectNode
            when {
                // Empty text gives an empty sequence, not a padding span.
                s.isEmpty() -> sequenceOf<SpanContent>()
                // text with at least one character other than a line break
                s.any { it != '\n' } -> {
                    // Style fields read through path() give empty text or false when they are
                    // missing. For "ab\ncd" the split gives "ab", "\n" and "cd", and each one is
                    // mapped through SpanMapper with this style.
                    val style = TextStyle(
                        node.path("color").asText(),
                        node.path("background").asText(),
                        node.path("size").asText(),
                        node.path("link").asText(),
                        node.path("bold").asBoolean(),
                        node.path("italic").asBoolean(),
                        node.path("underline").asBoolean(),
                        node.path("strike").asBoolean(),
                    )
                    // split while keeping the line breaks as separate tokens, trimming empty tokens at both ends
                    Regex("(?<=\n)|(?=\n)").split(s, 0)
                        .dropWhile { it.isEmpty() }
                        .dropLastWhile { it.isEmpty() }
                        .asSequence()
                        .map(SpanMapper(style, 1))
                }
                // only line breaks: one padding span per character
                else -> {
                    // Any align value other than center or right, including a missing one, falls
                    // back to Left.
                    val alignment = when (node.path("align").asText()) {
                        "center" -> Alignment.Center
                        "right" -> Alignment.Right
                        else -> Alignment.Left
                    }
                    val holder = AlignmentHolder(alignment)
                    // All padding spans share one holder, so "\n\n" gives two spans.
                    List(s.length) { SpanPadding(holder) }.asSequence()
                }
            }
        }
        else -> (input as JsonNode).asText()
    }
}
