package app.util

/** The failures DashboardTask raises. */
object Failures {
    /** Throws an IllegalStateException with the message; never returns. */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
