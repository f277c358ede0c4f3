package app.shared

/** Hands out the object that stands behind this one. */
interface ErrorMessageFormatter {
    fun getSelf(): Any
}
