package app.json

import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode

/** Parsing of the JSON text that the filter screens hand over (dimension option lists). */
object JsonUtils {
    /** The JSON tree of [text]. */
    fun toJSON(text: String): JsonNode = JsonMapper.mapper.readTree(text)
}
