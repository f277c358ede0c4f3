package app.bridge.value

import app.scripting.V8Runtime as JsContext
import com.eclipsesource.v8.V8Value
import com.fasterxml.jackson.databind.JsonNode

/**
 * Represents an empty JS object (`{}`).
 */
object EmptyObjectValue : ChartConfig2 {
    private val emptyMap = emptyMap<Any, Any>()
    private val emptyObjectString = "{}"
    /**
     * Built on the first toNode() and shared by every caller, so a change to it is seen by all.
     */
    private val nodeLazy by lazy(ServiceProvider(1))

    override val standard: Any? get() = emptyMap
    override val stringify: String get() = emptyObjectString
    override fun toNode(): JsonNode = nodeLazy as JsonNode
    /**
     * The context's root object is returned as is, never a new handle.
     */
    override fun toV8Value(targetContext: JsContext): V8Value = targetContext.rootObject

    // There were no conversions, therefore there is nothing to release.
    override fun release() = Unit
}
