package logging

import android.util.Log

/**
 * The log tag of a class (its simple name), for classes that log from their companion:
 * `LogTag<InteractionWidget>().v("method", "message")`.
 */
class LogTag<T : Any>(val tag: String) {

    fun v(method: String, message: String) {
        Log.v(tag, "$method: $message")
    }
}

/** The tag named after [T]. */
inline fun <reified T : Any> LogTag(): LogTag<T> = LogTag(T::class.java.simpleName)
