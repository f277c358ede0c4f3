/*
 * Keeps an object's JSON text as its only state; the inherited converter turns that text into
 * collections, a Jackson tree, or a handle in a given runtime.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode

/**
 * Wraps the JSON text of an object; the object counterpart of [StringValue].
 */
class StringJSObject(context: JsContext, override val stringify: String) : DefaultConvertedValue(context) {
    override fun convertStandard(): Any? = converter.parseStandard(stringify)
    override fun convertNode(): JsonNode = converter.parseNode(stringify)
    override fun convertStringify() = stringify
    override fun convertToV8(context: JsContext): V8Value = converter.stringToV8(context, stringify)
    /**
     * Text alone decides equality; the runtime is not compared.
     */
    override fun equals(other: Any?) = (other as? StringJSObject)?.stringify == stringify
    override fun hashCode() = stringify.hashCode()
}
