/*
 * Holds the kind-specific routines the wrappers use: kind 0 treats data as a map or object, every
 * other kind as a list or array. Text goes through AppUtils, and V8 values are built by tasks
 * passed to doWorkWithResult on the target runtime's v8.
 */
package app.bridge.value

import app.bridge2.AppUtils
import app.scripting.V8Runtime as JsContext
import app.scripting.JsInvokeTask
import prioritycoroutine.AnchorView as ExecutionMode
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.j2v8inspector.extensions.doWorkWithResult

/**
 * Converts between V8 values, standard Kotlin types (maps/lists), and Jackson JsonNodes for either the
 * map kind (0) or the array kind (any other value).
 */
class ValueConverter(val kind: Int) {
    fun stringifyStandard(standard: Any): String = AppUtils.toString(standard)
    fun stringifyNode(node: JsonNode): String = AppUtils.toString(node)
    fun parseStandard(raw: String): Any = when (kind) {
        0 -> AppUtils.toMap(raw)
        else -> AppUtils.toList(raw)
    }

    fun parseNode(raw: String): JsonNode = AppUtils.toJSON(raw)
    fun stringToV8(context: JsContext, stringify: String): V8Value =
        when (kind) {
            // A null cast result falls back to the runtime's shared rootObject or array, so a
            // mismatched or blank value still yields a V8 value.
            0 -> context.getNonBlank(stringify).asV8Object() ?: context.rootObject
            else -> context.getNonBlank(stringify).asV8Array() ?: context.array
        }

    fun toV8Value(context: JsContext, jsonNode: Any): V8Value =
        when (kind) {
            // The node is cast to ObjectNode for kind 0 and to ArrayNode otherwise, so a node of
            // the wrong type for the kind throws ClassCastException.
            0 -> context.v8.doWorkWithResult(ExecutionMode.NORMAL, JsInvokeTask(context, context, jsonNode as ObjectNode, 4)) as V8Object? ?: context.rootObject
            else -> context.v8.doWorkWithResult(ExecutionMode.NORMAL, JsInvokeTask(context, context, jsonNode as ArrayNode, 2)) as V8Array? ?: context.array
        }

    companion object {
        /**
         * Map-kind converter shared by every DefaultConvertedValue.
         */
        val DEFAULT = ValueConverter(0)
    }
}
