/*
 * Adapts a Jackson ObjectNode to the map-kind pipeline: the node is the JsonNode form,
 * ValueConverter derives the string and builds the V8 object directly from the node, and asking
 * for the standard Kotlin form throws.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Wraps a Jackson [ObjectNode]; other representations are derived on demand.
 */
class ObjectNodeValue(val node: ObjectNode, context: JsContext) : DefaultConvertedValue(context) {
    override fun convertStandard(): Any? = error("In order to prevent OOM, should never covert node to standard")
    override fun convertNode(): JsonNode = node
    override fun convertStringify() = converter.stringifyNode(node)
    override fun convertToV8(context: JsContext): V8Value = converter.toV8Value(context, node)
    override fun toNode(): JsonNode = node
    /**
     * Equality uses the node's content equality, so wrappers of equal objects match.
     */
    override fun equals(other: Any?) = (other as? ObjectNodeValue)?.node == node
    override fun hashCode() = node.hashCode()
}
