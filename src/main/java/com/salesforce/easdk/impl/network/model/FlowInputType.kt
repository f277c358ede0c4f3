/*
 * Lists the input types a flow field can declare and turns raw values into what each type expects.
 * parse keeps text types as strings and turns numeric strings into Double. BOOLEAN accepts only
 * the text true or false, and UNSUPPORTED input passes through unchanged. A rejected value throws
 * UnsupportedInputTypeException naming the field. The nested Deserializer, registered on the enum,
 * reads a JSON text value and matches it to a constant by name, falling back to UNSUPPORTED.
 */
package com.salesforce.easdk.impl.network.model

import android.support.v4.media.session.a_2

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.node.TextNode

import app.dashboard3.UnsupportedInputTypeException

@JsonDeserialize(using = FlowInputType.Deserializer::class)
enum class FlowInputType {
    STRING, NUMBER, CURRENCY, BOOLEAN, DATE, DATETIME, UNSUPPORTED;

    fun parse(input: Any?, fieldName: String): Any? {
        return when (this) {
            // Null becomes an empty string, so a null DATE gives "" rather than null.
            STRING, DATE, DATETIME -> input?.toString() ?: ""
            NUMBER, CURRENCY -> when (input) {
                is Number -> input
                is String -> try {
                    input.toDouble()
                } catch (e: Throwable) {
                    a_2.x(this, "parse", e.message, e)
                    throw UnsupportedInputTypeException(fieldName, this)
                }
                else -> {
                    throw UnsupportedInputTypeException(fieldName, this)
                }
            }

            BOOLEAN -> when (input?.toString()) {
                "true" -> true
                "false" -> false
                else -> {
                    throw UnsupportedInputTypeException(fieldName, this)
                }
            }
            UNSUPPORTED -> input
        }
    }

    /**
     * Matches the type name case-insensitively; unknown or unreadable values map to [UNSUPPORTED].
     */
    class Deserializer : JsonDeserializer<FlowInputType>() {
        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): FlowInputType =
            try {
                val node = p.readValueAs<TextNode>(TextNode::class.java)

                values().first {
                    it.name.equals(node.asText(), ignoreCase = true)
                }
            } catch (e: Throwable) {
                a_2.x(FlowInputType::class, "deserialize", e.message, e)
                UNSUPPORTED
            }
    }
}
