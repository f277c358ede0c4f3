/*
 * Shared singleton for an empty array: a fixed empty list, the text "[]", a Jackson ArrayNode
 * created on first use by ServiceProvider(0), and the runtime's own array for V8.
 */
package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode

/**
 * Represents an empty JS array (`[]`).
 */
object EmptyArrayValue : DataTable {
    private val emptyList = emptyList<Any>()
    private val emptyArrayString = "[]"
    private val nodeLazy by lazy(ServiceProvider(0))
    override val standard: Any? get() = emptyList
    override val stringify: String get() = emptyArrayString
    override fun toNode(): JsonNode = nodeLazy as JsonNode
    override fun toV8Value(targetContext: JsContext): V8Value = targetContext.array

}
