package util

import android.util.Log

/** Logs the failures of the app's utilities. */
object UtilLogger {
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
