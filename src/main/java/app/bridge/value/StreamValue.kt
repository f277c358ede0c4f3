/*
 * Wraps an InputStream as a map-kind value: the string form reads the whole stream once, and the
 * standard map and JsonNode are both parsed from that cached string, so the stream is read at most
 * once.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.InputStream

/**
 * Wraps an [InputStream] whose contents are read and parsed as a map on demand.
 */
class StreamValue(val stream: InputStream, context: JsContext) : DefaultConvertedValue(context) {
    /**
     * use closes the stream even when reading fails; the bytes are decoded as UTF-8.
     */
    override fun convertStringify() = stream.use { it.readBytes().decodeToString() }
    override fun convertStandard() = converter.parseStandard(stringify) as Map<*, *>
    /**
     * Empty text takes the tree-from-standard path; otherwise the text is parsed straight into a
     * node.
     */
    override fun convertNode(): JsonNode =
        if (stringify.isEmpty()) {
            when (converter.kind) {
                0 -> JsonMapper.mapper.valueToTree<ObjectNode>(standard as Map<*, *>)
                else -> JsonMapper.mapper.valueToTree(standard as List<*>)
            }
        } else {
            converter.parseNode(stringify)
        }

    override fun equals(other: Any?) = (other as? StreamValue)?.stream == stream
    override fun hashCode() = stream.hashCode()
}
