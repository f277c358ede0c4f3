/*
 * Provides the shared caching core for bridge values: the standard, JsonNode and string forms are
 * each computed on first access through lazy delegates over the subclass hooks, and then reused.
 * V8 handles are cached per runtime. Callers use standard, toNode, stringify and toV8Value, and
 * call release to free the cached handles.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import app.scripting.JsInvokeTask
import app.scripting.V8Task
import prioritycoroutine.AnchorView as ExecutionMode
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.j2v8inspector.extensions.doWorkWithResult

/**
 * Base for values that convert between V8, standard Kotlin, JsonNode and string forms.
 * Caches computed conversions.
 */
abstract class ConvertibleValue(
    val defaultContext: JsContext,
    val converter: ValueConverter
) : JsValueBase {
    internal val standardLazy by lazy { convertStandard() }
    private val nodeLazy by lazy { convertNode() }
    private val stringLazy by lazy { convertStringify() }
    /**
     * Keyed by runtime so each runtime keeps its own handle; filled by toV8Value and emptied by
     * release.
     */
    private val cache = HashMap<JsContext, V8Value>()

    abstract fun convertStandard(): Any?
    abstract fun convertNode(): JsonNode
    abstract fun convertStringify(): String

    override val standard: Any? get() = standardLazy
    override fun toNode(): JsonNode = nodeLazy
    override val stringify: String get() = stringLazy
    final override fun toString(): String = stringify

    final override fun toV8Value(targetContext: JsContext): V8Value {
        val cached = cache[targetContext]
        val result = cached ?: convertToV8(targetContext).also { cache[targetContext] = it }
        // A cached handle that is undefined or already released is rebuilt and replaces the entry,
        // so a freed handle is converted again instead of being returned.
        return if (result.isUndefined || result.isReleased) {
            convertToV8(targetContext).also { cache[targetContext] = it }
        } else {
            result
        }
    }

    open fun convertToV8(context: JsContext): V8Value =
        when (converter.kind) {
            // Kind 0 builds a V8 object from the standard Map, any other kind builds a V8 array
            // from the standard List; a null result falls back to the runtime's rootObject or
            // array.
            0 -> context.v8.doWorkWithResult(ExecutionMode.NORMAL, JsInvokeTask(context, context, standard as Map<*, *>, 5)) as V8Object? ?: context.rootObject
            else -> context.v8.doWorkWithResult(ExecutionMode.NORMAL, JsInvokeTask(context, context, standard as List<*>, 3)) as V8Array? ?: context.array
        }

    final override fun release() {
        // Each cached handle is released by a V8Task on its own runtime before clearing, so a
        // later toV8Value converts afresh.
        cache.forEach { (context, value) -> context.v8.doWorkWithResult(ExecutionMode.NORMAL, V8Task(context, value, 2)) }
        cache.clear()
    }
}
