/*
 * Wraps a Kotlin List as an array-kind value: the list is the standard form, ValueConverter
 * stringifies it, and the base class builds the V8 array from it; asking for a JsonNode throws.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.fasterxml.jackson.databind.JsonNode

/**
 * Wraps a standard Kotlin [List]; other representations are derived on demand.
 */
class ListValue(context: JsContext, override val standard: List<*>) : ContextConvertedValue(context, ValueConverter(1)) {
    override fun convertStandard(): Any? = standard
    override fun convertNode(): JsonNode = error("In order to prevent OOM, should never covert standard to node")
    override fun convertStringify() = converter.stringifyStandard(standard)
    override fun equals(other: Any?) = (other as? ListValue)?.standard == standard
    override fun hashCode() = standard.hashCode()
}
