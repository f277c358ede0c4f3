package app.lens.sheet

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.dispatch.DispatchRunnable
import app.ui.controller.FragmentRef
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The lens's tray: its tab views ([labelViews], [iconViews]), the bottom sheet they open
 * ([bottomSheetBehavior]) and the tab shown in it ([state], -1 when none is).
 */
class LensSheetController @JvmOverloads constructor(fragment: Fragment? = null) : FragmentRef(fragment) {
    @JvmField
    var state: Int = -1

    @JvmField
    var binding: Any? = null

    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @JvmField
    var explorer: Any? = null

    /** The chart's parent, which the chart is sized to. */
    var container: Any? = null

    var labelViews: Array<out View?>? = null

    var iconViews: Array<ImageView?>? = null

    /** The selected tab, under the name the fragment sets it by. */
    var selectedIndex: Int
        get() = state
        set(value) {
            state = value
        }

    /** The explorer presenter, under the name the fragment and the runnables use. */
    var presenter: Any?
        get() = explorer
        set(value) {
            explorer = value
        }

    /** Marks the selected tab, and opens the sheet under it when a tab is selected and the sheet is hidden. */
    fun updateTabs() {
        labelViews?.forEachIndexed { i, view -> view?.isSelected = i == state }
        iconViews?.forEachIndexed { i, view -> view?.isSelected = i == state }
        val behavior = bottomSheetBehavior ?: return
        if (state >= 0 && behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            (container as View?)?.post(DispatchRunnable(this, 2))
        }
    }

    /** Closes the sheet; no tab stays selected. */
    fun hide() {
        state = -1
        updateTabs()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Shows the tabs as [state] now stands (the sheet's callback may have changed it). */
    fun notifyChanged() {
        updateTabs()
    }

    /** The height left to the chart: the container's inner height, less the sheet's peek when [withSheet]. */
    fun contentHeight(withSheet: Boolean): Int {
        val view = container as View
        val inner = view.height - view.paddingTop - view.paddingBottom
        return if (withSheet) inner - (bottomSheetBehavior?.peekHeight ?: 0) else inner
    }
}
