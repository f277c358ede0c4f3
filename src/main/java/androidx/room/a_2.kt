package androidx.room

import app.scripting.JsValueWrapper
import app.scripting.V8Runtime

/**
 * The app's merged mapper under this shrunk name (not Room's): kind 1 wraps a script value of
 * [runtime] as a JsValue.
 */
class a_2(private val runtime: V8Runtime, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = JsValueWrapper.wrap(runtime, value)
}
