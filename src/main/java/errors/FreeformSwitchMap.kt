@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package errors

import androidx.compose.ui.internal.throwIllegalArgumentException
import androidx.compose.ui.internal.throwIllegalStateException

/** Compose ui's failed-check throws (Kotlin-internal there), under the name the modifier-local walks call. */
object FreeformSwitchMap {
    /** A failed check: IllegalStateException with [message]. */
    @JvmStatic
    fun fail(message: String) = throwIllegalStateException(message)

    /** A failed precondition: IllegalArgumentException with [message]. */
    @JvmStatic
    fun failPrecondition(message: String) = throwIllegalArgumentException(message)
}
