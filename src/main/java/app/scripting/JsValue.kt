/*
 * Wraps a raw value together with its runtime. The raw value may be a V8 handle, a Jackson node, a
 * Kotlin collection or a scalar. Each operation that reaches V8 is built as a task object and
 * passed to doWorkWithResult in NORMAL mode, and most results are wrapped again with
 * JsValueWrapper.wrap. Several accessors check isReleased or isUndefined first and return a
 * default instead of touching a dead handle.
 */
package app.scripting

import android.support.v4.media.session.a_2
import app.bridge.value.ChartConfig2
import app.bridge.value.DataTable
import app.bridge.value.EmptyArrayValue
import app.bridge.value.JsValueBase
import app.bridge2.JsValueConverter
import prioritycoroutine.AnchorView as ContextMode
import scripting.DurationCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import java.io.Closeable

open class JsValue(
    @JvmField
    val context: V8Runtime,
    @JvmField
    val raw: Any?
): DurationCallback,  Closeable {

    @JvmField
    val node: JsValueBase? = when {
        raw is JsValueBase -> raw
        raw is ArrayNode || raw is V8Array || raw is List<*> -> JsValueConverter.toJsList(context, raw)
        raw is ObjectNode || raw is V8Object || raw is Map<*, *> -> JsValueConverter.toJsMap(context, raw)
        else -> null
    }

    /**
     * Only a Boolean true counts, so the string "true" or the number 1 gives false.
     */
    fun isTrue(): Boolean = raw == true
    val isTrue: Boolean
        @JvmName("isTrueValue") get() = isTrue()
    /**
     * Fractions are truncated, so 3.9 gives 3, and non-numbers give 0.
     */
    fun asInt() = if (raw is Number) raw.toInt() else 0
    fun asJsList(): DataTable = (node as? DataTable) ?: EmptyArrayValue
    fun asJsonNode(): JsonNode = node?.toNode() ?: MissingNode.getInstance()
    fun getString() = node?.stringify ?: ""

    /**
     * JsValueQuery kind 4 yields null unless raw is a live V8Array, and that null becomes an empty
     * list. Each element is cast to V8Object.
     */
    fun toObjectList(): List<V8Object> {
         return context.v8.doWorkWithResult(ContextMode.NORMAL, JsValueQuery(context, this, 4))
             as List<V8Object>? ?: emptyList()

    }

    fun asList(): List<Any?> = (node as? DataTable)?.standard as List<Any?>? ?: emptyList<Any?>()

    fun asMap(): Map<*, *> = (node as? ChartConfig2)?.standard as Map<*, *>? ?: emptyMap<Any?, Any?>()

    fun clearObject() {
       asV8Object()?.let { obj ->
           context.v8.doWorkWithResult(ContextMode.NORMAL, V8ReleaseTask(context, context, obj, 0))
       }

    }

    /**
     * Only V8 handles are closed, since other raw values hold nothing to release. The method is
     * final, so subclasses cannot override it.
     */
    final override fun close() {
        if (raw is V8Value) {
            context.v8.doWorkWithResult(ContextMode.NORMAL, JsValueQuery(context, this, 0))
        }

    }

    /** Frees the script handle, under the name the lens hand-off (DashboardToLens) calls. */
    fun dispose() = close()

    fun releaseObject() {
        asV8Object()?.let { obj ->
            context.v8.doWorkWithResult(ContextMode.NORMAL, V8ReleaseTask(context, context, obj, 1))
        }

    }

    fun asString(): String =  (raw as? String) ?: ""

    override operator fun get(property: String): JsValue {
        // The result is wrapped even when the lookup returns null because raw is not a live
        // V8Object.
        val res = context.v8.doWorkWithResult(ContextMode.NORMAL, JsInvokeTask(context, this, property, 1))
        return JsValueWrapper.wrap(context, res)
    }

    /**
     * Also returns V8Array handles, since arrays are V8 objects.
     */
    fun asV8Object(): V8Object? = when {
        raw is V8Object && !raw.isReleased -> raw
        else -> null
    }

    open fun invokeFunction(vararg parameters: Any?) {
        // Failures are handled inside the task, and the wrapped result is not returned to the
        // caller.
        val res = context.v8.doWorkWithResult(ContextMode.NORMAL, JsInvokeTask(context, this, parameters, 0))
        JsValueWrapper.wrap(context, res)
    }
    
    operator fun get(index: Int): JsValue = getItem(index)

    fun getItem(idx: Int) : JsValue {
        return context.v8.doWorkWithResult(ContextMode.NORMAL, FilterRuntimeState(context, this, idx))
            .let {
                JsValueWrapper.wrap(context, it)
            }
    }

    /**
     * Released handles, and values that are neither V8 containers nor JSON, count as empty because
     * getLength gives 0 for them.
     */
    fun isEmpty() = getLength() == 0

    val rawValue: Any? get() = raw

    val isNullOrUndefined: Boolean
        @JvmName("isNullOrUndefinedValue") get() = isNullOrUndefined()
    fun isNullOrUndefined() = raw == null || (raw is V8Value && raw.isUndefined)

    fun isReleased2(): Boolean {
        return raw is V8Value && raw.isReleased
    }

    final override fun toString(): String {
        // A null raw value prints as "null" here, since Kotlin's toString on null yields that
        // text. Only a null coming back from the V8 task becomes the empty string.
        return (if (raw is V8Value) {
            context.v8.doWorkWithResult(ContextMode.NORMAL, JsValueQuery(context, this, 5)) as String?
        } else raw.toString()) ?: ""
    }

    val length: Int
        @JvmName("length") get() = getLength()

    /**
     * Arrays are tested before objects because a V8Array is also a V8Object. An array of three
     * items gives 3, while an object with keys a and b gives its key count, 2.
     */
    fun getLength(): Int {
        if (isReleased2()) {
            a_2.x(this, "length", "Getting length of a released V8 object", null)
            return 0
        } else if (raw is V8Array) {
            return context.v8.doWorkWithResult(ContextMode.NORMAL, JsValueQuery(context, this, 1)) as Int? ?: return 0
        } else if (raw is V8Object) {
            return context.v8.doWorkWithResult(ContextMode.NORMAL, JsValueQuery(context, this, 2)) as Int? ?: return 0
        } else if (raw is JsonNode) {
            return raw.size()
        }
        return 0
    }

    val ifAlive: JsValue?
        @JvmName("ifAlive") get() = getIfAlive()
    val isAlive: JsValue?
        @JvmName("isAliveValue") get() = getIfAlive()
    /**
     * Returns the receiver itself while it is usable, so callers can chain on it or skip the work
     * when it returns null.
     */
    fun getIfAlive() = if (isNullOrUndefined() || isReleased2()) null else this

    fun asV8Array(): V8Array? {
        return when {
            raw is V8Array && !raw.isReleased -> raw
            else -> null
        }
    }

    fun call(methodName: String, vararg parameters: Any?): JsValue = callMethod(methodName, *parameters)

    fun call() = invokeFunction()

    /** Calls this function with [value], in the one-argument form Java callers use (call(value)). */
    @JvmName("call")
    fun callWith(value: Any?) = invokeFunction(value)

    fun invokeMethod(methodName: String, vararg parameters: Any?): JsValue = callMethod(methodName, *parameters)

    override fun callMethod(methodName: String, vararg parameters: Any?): JsValue {
        return context.v8.doWorkWithResult(ContextMode.NORMAL, EventFileLoader(context, this, methodName, parameters, 2)).let {
            JsValueWrapper.wrap(context, it)
        }
    }

}
