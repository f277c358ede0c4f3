/*
 * Wraps JSON text as an array-kind value: the text is the string form and the source of the V8
 * array via ValueConverter.stringToV8, while asking for the standard or JsonNode form throws.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode

/**
 * Wraps a raw JSON string; parsed forms are derived on demand.
 */
class StringValue(context: JsContext, override val stringify: String) : ContextConvertedValue(context, ValueConverter(1)) {
    override fun convertStandard(): Any? = error("In order to prevent OOM, should never covert string to standard")
    override fun convertNode(): JsonNode = error("In order to prevent OOM, should never covert string to node")
    override fun convertStringify() = stringify
    override fun convertToV8(context: JsContext): V8Value = converter.stringToV8(context, stringify)
    /**
     * Equality compares raw text, so the same JSON with different spacing is unequal.
     */
    override fun equals(other: Any?) = (other as? StringValue)?.stringify == stringify
    override fun hashCode() = stringify.hashCode()
}
