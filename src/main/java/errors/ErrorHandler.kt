package errors

/** Takes an error that a screen's load ends with; null when it ended without one. */
fun interface ErrorHandler {
    fun handleError(error: Throwable?)
}
