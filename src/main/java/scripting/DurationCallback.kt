package scripting

import app.scripting.JsValue

/**
 * A script value that can be called into: V8Runtime (the global scope) and JsValue.
 */
interface DurationCallback {
    fun callMethod(methodName: String, vararg parameters: Any?): JsValue?

    operator fun get(property: String): JsValue?
}
