/*
 * A JsValue with no raw value, one per runtime, cached in instances under a lock on that map.
 * Calling, invoking a method or reading a property on it only reports through a_2.x; the last two
 * return the same object, so a chain like get("a").get("b") keeps yielding it instead of failing.
 */
package app.scripting

import android.support.v4.media.session.a_2

class JsNullValue(runtime: V8Runtime, raw: Any?): JsValue(runtime, raw) {
    companion object {
        val instances = HashMap<Any, JsNullValue>()

        /** The one null value of [runtime], made on first use. */
        fun of(runtime: V8Runtime): JsNullValue =
            synchronized(instances) { instances.getOrPut(runtime) { JsNullValue(runtime, null) } }
    }

    override fun invokeFunction(vararg parameters: Any?) {
        a_2.x(this, "call", "Attempting to call JSNullValue", null)
    }

    override fun callMethod(methodName: String, vararg parameters: Any?): JsValue {
        a_2.x(this, "invokeMethod", "Attempting to invoke method '%s' on JSNullValue".format(methodName), null)
        return this
    }

    override fun get(property: String): JsValue {
        a_2.x(this, "get", "Attempting to invoke getter for '%s' on JSNullValue".format(property), null)
        return this
    }
}
