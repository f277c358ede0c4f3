package app.visibility

import android.graphics.Rect

/** The screen area against which tracked items are checked for visibility. */
object VisibilityTracker {
    @JvmField
    val visibleRect = Rect()
}
