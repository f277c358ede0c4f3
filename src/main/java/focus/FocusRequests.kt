@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package focus

/** Focus requests on a focus target node. */
object FocusRequests {
    /** Asks for focus on [target]; true when it took focus. */
    @JvmStatic
    fun tryRequest(target: FocusTarget): Boolean? = target.requestFocus()
}
