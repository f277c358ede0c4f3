package app.filter2

/** The report is loaded and shown. */
object ReportLoadedState : ReportEvent()

/** Nothing is loaded yet; the screen shows its spinner. */
object ReportEmptyState : ReportEvent()

/** The load failed with [throwable]; the screen shows the message for its kind. */
data class ReportErrorState(val throwable: Throwable) : ReportEvent() {
    companion object {
        /** Running the report's query failed. */
        val ERROR_RUN_REPORT = ReportErrorState(IllegalStateException("The report could not be run"))
    }
}

/** A report that cannot be shown on the device (the screen offers the offline file instead). */
class ReportLoadErrorType(message: String? = null) : Exception(message)

/** The report did not load in time. */
class ReportTimeoutException(message: String? = null) : Exception(message)
