package app.insets

import android.view.View
import com.google.android.material.internal.ViewUtils

object ViewDirection {
    /** Whether [view] lays out right to left. */
    fun isRtl(view: View): Boolean = ViewUtils.isLayoutRtl(view)
}
