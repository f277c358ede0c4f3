package richtext

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import pivot.table.CellContentMapper

/**
 * Turns the insert operations of a rich text value ({"insert": text, "attributes": {...}}) into the
 * runs and paddings of a cell.
 */
class SpanFactory {
    /**
     * The text of an operation with its attributes (empty when it has none); null for an operation
     * that inserts no text.
     */
    fun sanitizeInsertOps(op: JsonNode): Pair<String, ObjectNode>? {
        val insert = op.path("insert")
        if (!insert.isTextual) return null
        val attributes = op.path("attributes") as? ObjectNode ?: JsonNodeFactory.instance.objectNode()
        return insert.asText() to attributes
    }

    /** The runs of one operation's text, and a padding for each line break. */
    @Suppress("UNCHECKED_CAST")
    fun asSpanBlob(op: Pair<String, ObjectNode>): Sequence<SpanContent> =
        CellContentMapper(this).invoke(op) as Sequence<SpanContent>
}
