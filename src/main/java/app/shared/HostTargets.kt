package app.shared

import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.lastInsetsOf
import com.google.android.material.appbar.setLastInsets
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.swipeDirectionOf
import com.google.android.material.bottomsheet.BottomSheetBehavior

// The call forms DelegatingHost uses on the served classes it is set on.

/** The insets the layout applies. */
internal var CollapsingToolbarLayout.L: WindowInsetsCompat?
    get() = lastInsetsOf(this)
    set(value) = setLastInsets(this, value)

/** The swipe directions (SwipeDismissBehavior.SWIPE_DIRECTION_*). */
internal val SwipeDismissBehavior<*>.p: Int
    get() = swipeDirectionOf(this)

/** The behavior's callbacks, added and removed through the behavior (which keeps its list private). */
internal val BottomSheetBehavior<*>.h0: SheetCallbacks
    get() = SheetCallbacks(this)

internal class SheetCallbacks(private val behavior: BottomSheetBehavior<*>) {
    fun add(callback: BottomSheetBehavior.BottomSheetCallback?) {
        behavior.addBottomSheetCallback(callback ?: return)
    }

    fun remove(callback: BottomSheetBehavior.BottomSheetCallback?) {
        behavior.removeBottomSheetCallback(callback ?: return)
    }

    /** The list is the behavior's own: it adds a callback once, so adding needs no check here. */
    fun contains(callback: BottomSheetBehavior.BottomSheetCallback?) = false
}
