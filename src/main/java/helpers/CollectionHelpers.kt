package helpers

import app.scripting.JsValue

/**
 * Reading plain values handed over by scripts: lists, maps and call arguments.
 */

/** [value] as a list: a script array's elements, a list as it is, anything else empty. */
@Suppress("UNCHECKED_CAST")
fun <T> asList(value: Any?): List<T> = when (value) {
    is JsValue -> value.asList() as List<T>
    is List<*> -> value as List<T>
    else -> emptyList()
}

/** The first argument when it is text, else "". */
fun Array<out Any?>.firstAsStringOrEmpty(): String = firstOrNull() as? String ?: ""

/** The list of maps under [key] of [map], empty when there is none. */
@Suppress("UNCHECKED_CAST")
fun getListOrEmpty(key: String, map: Map<*, *>?): List<Map<String, Any?>?> =
    map?.get(key) as? List<Map<String, Any?>?> ?: emptyList()
