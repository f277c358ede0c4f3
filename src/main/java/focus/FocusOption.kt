@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package focus

/** What a focus move does with the child it finds. */
object FocusOption {
    /** Requests focus on the found child. */
    @JvmField
    val standard: (FocusTarget) -> Boolean = { it.requestFocus() }
}
