@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

package focus

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.findChildCorrespondingToFocusEnter

/** Moving focus from a focus target that cannot take it itself. */
object FocusTraversal {
    /** Passes focus on to the child of [target] that a move in [direction] enters; [onFound] requests it. */
    @JvmStatic
    fun moveFocus(target: FocusTarget, direction: Int, onFound: (FocusTarget) -> Boolean): Boolean =
        target.findChildCorrespondingToFocusEnter(FocusDirection(direction), onFound)
}
