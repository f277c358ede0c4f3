package app.bridge.value

import app.scripting.JsInvokeTask
import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.j2v8inspector.extensions.doWorkWithResult

/**
 * Wraps an array handle of [context]; its other forms come from its JSON text, and another
 * runtime gets a copy made from that text.
 */
class V8ArrayJS(val array: V8Array, context: JsContext) : ContextConvertedValue(context, ValueConverter(1)) {
    override fun convertStandard(): Any? = converter.parseStandard(stringify)
    override fun convertNode(): JsonNode = converter.parseNode(stringify)
    override fun convertStringify() = defaultContext.stringify(array)
    override fun convertToV8(context: JsContext): V8Value =
        if (context == defaultContext) context.v8.doWorkWithResult { array.twin() } else converter.stringToV8(context, stringify)

    /** Equal when the JSON texts are equal. */
    override fun equals(other: Any?) =
        other is V8ArrayJS && defaultContext.v8.doWorkWithResult { JsInvokeTask(defaultContext, this, other, 6)() } == true
    override fun hashCode() = stringify.hashCode()
}
