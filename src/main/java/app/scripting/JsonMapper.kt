package app.scripting

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * The app's shared Jackson mapper. Server records carry more fields than the app's classes read,
 * so unknown fields are skipped.
 */
object JsonMapper {
    @JvmField
    val mapper: ObjectMapper = ObjectMapper()
        .registerKotlinModule()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** The same mapper, under the names other callers use. */
    @JvmField
    val MAPPER: ObjectMapper = mapper
    val objectMapper: ObjectMapper get() = mapper

    fun parse(text: String): JsonNode = mapper.readTree(text)

    fun toJson(value: Any?): String? = mapper.writeValueAsString(value)
}
