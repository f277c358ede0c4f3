package json

import app.scripting.JsonMapper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode

/** Conversions between the app's objects, Jackson trees and maps, through the shared mapper. */
object JsonUtils {
    fun toJsonNode(value: Any?): JsonNode = JsonMapper.mapper.valueToTree(value)

    fun toMap(node: JsonNode): Map<String, Any> =
        JsonMapper.mapper.convertValue(node, object : TypeReference<Map<String, Any>>() {})
}

/** The JSON text of [value]. */
fun toJsonString(value: Any?): String = JsonMapper.mapper.writeValueAsString(value)
