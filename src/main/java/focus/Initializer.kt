@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package focus

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection

/** Compose ui's focus interop between its focus directions and Android views (Kotlin-internal there). */
object Initializer {
    /** The android.view.View focus direction for Compose's direction number, or null where none matches. */
    fun toAndroidDirection(direction: Int): Int? = FocusDirection(direction).toAndroidFocusDirection()

    /** Asks [view] to take focus moving in the Android [direction], from [rect] when given. */
    fun requestFocus(view: View, direction: Int, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
}
