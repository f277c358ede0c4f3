/*
 * Forwards to android.util.Log by level: log goes through logInfo to Log.i, logWarning uses Log.w,
 * and logException goes through logError to Log.e with the throwable.
 */
package app.util5

import android.util.Log

/** The app's log, by level. */
object AppLogger {
    @JvmStatic
    fun log(tag: String, message: String) = logInfo(tag, message)

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun logException(tag: String, message: String, error: Throwable?) = logError(tag, message, error)
}
