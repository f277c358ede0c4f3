package bottomsheet

import android.widget.ViewFlipper
import app.dashboard3.DashboardController
import app.ui.binding.FlipperContainerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import globalfilter.ui.Releasable2
import globalfilter.ui.selectedValueList
import globalfilter.ui.updateGlobalFilterForDimension

/**
 * The dashboard's global filter sheet: its views, its behavior, and the filter views and
 * presenters shown in it. The sheet's flipper holds the filter list (0), the measure filter (1),
 * the dimension pager (2) and the date panel (3).
 */
class BottomSheetState {
    lateinit var binding: FlipperContainerBinding
    var controller: DashboardController? = null
    @JvmField
    var behavior: BottomSheetBehavior<*>? = null
    var filterViews: ArrayList<Any> = ArrayList()

    /** The filter views listening to the sheet; they are dismissed when it is reset. */
    @JvmField
    val listeners = ArrayList<Releasable2>()

    /** The presenters holding the sheet; they are released when it is reset. */
    @JvmField
    val releasables = ArrayList<Releasable2>()

    var sheetBinding: FlipperContainerBinding
        get() = binding
        set(value) { binding = value }
    val presenters: ArrayList<Releasable2> get() = listeners

    /** Shows the flipper's child at index, entering and leaving with the given animations. */
    fun flipTo(index: Int, inAnimation: Int, outAnimation: Int) {
        val flipper: ViewFlipper = binding.flipper
        flipper.setInAnimation(flipper.context, inAnimation)
        flipper.setOutAnimation(flipper.context, outAnimation)
        flipper.displayedChild = index
    }

    fun setTransitions(index: Int, inAnimation: Int, outAnimation: Int) = flipTo(index, inAnimation, outAnimation)

    fun setAnimations(index: Int, inAnimation: Int, outAnimation: Int) = flipTo(index, inAnimation, outAnimation)

    fun applyTransition(index: Int, inAnimation: Int, outAnimation: Int) = flipTo(index, inAnimation, outAnimation)

    fun hide() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun dismiss() = hide()

    /**
     * "Continue" on the no-search-value prompt (DialogClickListener kind 1): the dimension sheet's
     * current page is applied as it stands (Contains with no value), then the sheet closes.
     */
    fun onConfirm() {
        val page = (binding.filterPager.pager.adapter as? globalfilter.ui.FilterPagerAdapter)?.currentPage
        val operator = page?.operator ?: return
        listeners.filterIsInstance<globalfilter.ui.DimensionSheetController>().forEach { controller ->
            val filter = controller.dimensionFilter
            filter.widgetPublisher?.updateGlobalFilterForDimension(
                filter.filterItem.jsFilterItem, operator.operator.code, page.selectedValueList
            )
        }
        dismiss()
    }

    /** Lets every filter view and presenter go, then hides the sheet. */
    fun reset() {
        listeners.toList().forEach { it.dismiss() }
        releasables.toList().forEach { it.release() }
        hide()
    }
}
