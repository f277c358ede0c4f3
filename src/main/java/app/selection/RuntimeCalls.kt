package app.selection

import app.scripting.JsValue
import com.eclipsesource.v8.V8Array

// The dashboard runtime's values under the call forms the interaction widget's clear action uses.

/** The result of calling the value's method [name] (the metadata's getLenses gives its lens ids). */
internal fun JsValue.getObject(name: String): JsValue = callMethod(name)

/** The value as a script array, or null when it is none (or was released). */
internal val JsValue.array: V8Array?
    get() = asV8Array()

/** The element at [index] as text. */
internal fun V8Array.getString(index: Int): String = get(index) as String

/** Calls the value's method [name], dropping its result. */
internal fun JsValue.executeVoidFunction(name: String) {
    callMethod(name).close()
}
