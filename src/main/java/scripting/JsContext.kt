package scripting

import java.util.logging.Level

/** A log that takes java.util.logging levels: SharedHelper writes it to Android's log. */
interface JsContext {
    fun logMessage(level: Level, msg: String)

    fun logThrowable(level: Level, msg: String, throwable: Throwable)
}
