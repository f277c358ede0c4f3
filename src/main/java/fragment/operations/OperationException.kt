package fragment.operations

/** An operation that failed for the reason its message gives (a dashboard flow, for one). */
open class OperationException(message: String) : Exception(message)
