package lambdas

/** Builds the failure reported for an element that should not be there. */
object Failures {
    /** The next element itself when it is a failure, else an error naming it. */
    fun ofNext(iterator: Iterator<*>): Throwable {
        val next = iterator.next()
        return next as? Throwable ?: IllegalStateException("Unexpected element: $next")
    }
}
