package app.lens.actions

import app.dashboard3.enqueue
import app.lens.sheet.LensSheetController
import app.ui.binding.RecyclerBindingBase2
import app.ui.binding.RecyclerFlipperBinding
import app.ui.binding.TrayBindingBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.ui.lens.LensFragment

// The forms the lens presenter and its listeners read the lens screen's parts in.

/** The screen's binding, under its getter name. */
internal fun LensFragment.getBinding() = binding

/** The tray's sheet (its tabs close it: hide). */
internal val LensFragment.menuController get() = carouselHolder

/** The record action sheet's controller. */
internal val LensFragment.panelController get() = bottomSheet

/**
 * The record action bar: the lens's action sheet (clear, record actions, details, drill), as the
 * presenter reads it: its layout (slid away while the selection changes) and hide.
 */
internal val LensFragment.recordActionBar get() = RecordActionBar(bottomSheet)

internal class RecordActionBar(private val sheet: app.lens.sheet.LensPanelController) {
    val binding: app.ui.binding.TextAlphaPairBinding
        get() = sheet.binding as app.ui.binding.TextAlphaPairBinding

    /** Hides the sheet. */
    fun hide() {
        sheet.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}

/** The action sheet's root layout. */
internal val app.ui.binding.TextAlphaPairBinding.recordActionLayout get() = layout

/** The explorer tray, as the presenter reads it: its views, its sheet's behaviour and its presenter. */
internal val LensFragment.explorerSheet get() = ExplorerSheet(carouselHolder)

internal class ExplorerSheet(private val tray: LensSheetController) {
    val binding: TrayBindingBase
        get() = tray.binding as TrayBindingBase

    val behavior: BottomSheetBehavior<*>
        get() = tray.bottomSheetBehavior!!

    val explorerPresenter: ExplorerPresenter?
        get() = tray.explorer as ExplorerPresenter?
}

/** The tray's chart builder (its column list and the flipper its sections open in) and its chart type list. */
internal val TrayBindingBase.chartBuilder get() = actionInclude
internal val TrayBindingBase.vizTypeSelector get() = recyclerInclude
internal val RecyclerFlipperBinding.list get() = recyclerView
internal val RecyclerBindingBase2.list get() = recyclerView

/** The layout that holds the lens's chart. */
internal val app.ui.binding.AbstractCoordinatorBinding.contentLayout get() = rootLayout

/** The columns the widget's step groups by. */
internal fun app.widget.BaseWidget.getStepGroupings() = getGroupings()

/** The selection's filters, which the details view of the step starts from. */
internal fun app.widget.BaseWidget.getSelection() = getDrillSelection() as com.fasterxml.jackson.databind.node.ArrayNode

/**
 * A tapped column's default record action: the record action sheet opens on that column and value
 * (its column picker goes straight to the record id picker, titled by the action).
 */
internal fun app.work.StringListProvider.Companion.showLabelDialog(
    fragmentManager: androidx.fragment.app.FragmentManager,
    action: String,
    columnName: String,
    value: String
) = enqueue(fragmentManager, action, columnName, value)
