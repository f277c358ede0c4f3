package app.bridge.value

import app.scripting.V8Runtime
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode

/**
 * A script value held in any of its forms: plain Kotlin collections (standard), a Jackson tree, JSON
 * text, or a handle in a runtime.
 */
interface JsValueBase {
    val standard: Any?
    val stringify: String

    fun toNode(): JsonNode

    fun asJsonNode(): JsonNode = toNode()

    val jsonNode: JsonNode get() = toNode()

    fun toV8Value(targetContext: V8Runtime): V8Value

    /** Frees the handles made by toV8Value. */
    fun release() = Unit
}

/** A script array. */
interface DataTable : JsValueBase {
    /** The elements, as a plain list. */
    val rowList: List<*> get() = standard as? List<*> ?: emptyList<Any?>()

    /** The rows, under the name the widget helper reads them by (it casts them to a list). */
    fun asString(): Any? = rowList
}

/** A script object. */
interface ChartConfig2 : JsValueBase
