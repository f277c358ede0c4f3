/*
 * Packages one V8 operation as a callable task that JsValue passes to doWorkWithResult. invoke()
 * switches on kind and casts target and argument to the types that kind expects, so a mismatched
 * pair throws ClassCastException.
 */
package app.scripting

import android.support.v4.media.session.a_2
import app.bridge.value.V8ArrayJS
import app.bridge.value.V8ObjectJS
import app.bridge2.JsValueConverter
import app.bridge2.AppUtils as V8Values
import app.util3.createWaveValue
import app.widget.list.ListWidget
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.j2v8inspector.extensions.exceptionHandler

// Runs one of several V8 operations on the target, selected by kind.
class JsInvokeTask(
    val context: V8Runtime,
    val target: Any?,
    val argument: Any?,
    val kind: Int
): (() -> Any?) {

    override fun invoke(): Any? {
        return when(kind) {
            0 -> {
                val jsValue = target as JsValue
                val v8Func = jsValue.getIfAlive()?.raw as? V8Function
                // A value that is null, undefined, released, or alive but not a function ends here
                // with a null result.
                if (v8Func == null) {
                    a_2.t(jsValue, "call", "Invoking invalid V8Function", null)
                    return null
                }
                // A successful call returns from invoke() inside the try, so e only ever holds a
                // caught Throwable.
                val e = try {
                    val v = V8Values.toV8Value(
                        context, listOf(*(argument as Array<out Any?>))
                    ) as V8Array
                    // use closes the argument array after the call, even when the call throws, and
                    // the function is passed as its own receiver.
                    return v.use {
                        v8Func.call(v8Func, it)
                    }
                } catch(e: Throwable) { e }
                // The failure goes to the runtime's handler when one is set, and the task then
                // yields null instead of rethrowing.
                context.v8.exceptionHandler?.onV8Exception(e)
                null
            }
            1 -> {
                val target = (target as JsValue).asV8Object()
                return target?.get(argument as String)
            }

            2 -> JsValueConverter.primary
                .toV8Array(context.v8, argument as ArrayNode)
            3 -> V8ObjectUtils.toV8Array(context.v8, argument as List<Any?>)

            4 -> JsValueConverter.primary
                .toV8Object(context.v8, argument as ObjectNode)

            5 -> V8ObjectUtils.toV8Object(context.v8, argument as Map<String, *>)
            // When target is not the expected wrapper type, its side is null, so the outcome then
            // depends only on the argument's stringify.
            6 -> (target as? V8ArrayJS)?.stringify ==
                    (argument as V8ArrayJS).stringify

            7 -> (target as? V8ObjectJS)?.stringify ==
                    (argument as V8ObjectJS).stringify

            else -> {
                val lw = target as ListWidget
                val projectUtil = JSRuntime.getRootContext()
                val getItem = projectUtil.resolve("window.MobileExport.DashboardWidgetProjectionUtil")
                getItem.use { util ->
                    val keyF = lw.keyField.get() as String
                    // This is a case-sensitive substring match on the key field. A record without
                    // that field reads as empty text, so it matches only an empty argument.
                    lw.records.recordsAsNode.filter {
                       (it as JsonNode).path(keyF).asText().contains(argument as String)
                    }.mapTo(ArrayList()) {
                        createWaveValue(lw, it, util)
                    }
                }
            }
        }
    }

}
