/*
 * Handles a click on the lens panel in one of four ways, chosen by the type fixed at construction:
 * closing the panel and clearing the selection, opening the record-action dialog, running a
 * view-details step, or opening a dimension picker for drill-in. Each branch reads the panel
 * controller's behavior and callbacks at click time. When callbacks is null, only the type 0
 * branch does anything, and it changes only the panel's sheet state. Every branch except type 0
 * records a "Yes" usage attribute on the listener's analytics.
 */
package app.lens.actions

import android.view.View
import app.nav.RecordActionHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.WaveValue
import dimension.DimensionDialog
import app.lens.sheet.LensPanelController
import app.util.ComparatorHelper
import androidx.fragment.app.DialogFragment

/**
 * Type is compared only against 0, 1 and 2, so any other value falls through to the drill-in
 * branch.
 */
class ActionClickListener(
    val holder: LensPanelController,
    val type: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the outcome depends only on type and on the holder's state
     * at the moment of the click.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The state is set to 5 whether or not callbacks exist, and the nullable cast
                // skips this step when there is no behavior.
                val behavior = holder.behavior as BottomSheetBehavior<*>?
                behavior?.state = 5
                val listener = holder.callbacks as LensUserActionsListener?
                if (listener != null) {
                    // The selection is cleared before the fragment's own panel is changed, and
                    // that panel moves to state 5 only when it is in state 3.
                    listener.presenter.widgetPresenter?.clearSelection()
                    val fragment = listener.fragment
                    fragment.menuController.hide()
                    val fragmentBehavior = fragment.panelController.behavior as BottomSheetBehavior<*>?
                    if (fragmentBehavior != null && fragmentBehavior.state == 3) {
                        fragmentBehavior.state = 5
                    }
                }
            }
            1 -> {
                val listener = holder.callbacks as LensUserActionsListener?
                if (listener != null) {
                    val childFragmentManager = listener.fragment.childFragmentManager
                    // Replace any action dialog that is still showing
                    val existing = childFragmentManager.findFragmentByTag("RecordActionHostFragment")
                    (existing as? DialogFragment)?.dismissAllowingStateLoss()
                    // The new dialog uses the same tag as the lookup above, so at most one such
                    // dialog is open in this manager, and the dismissal can run even after state
                    // has been saved.
                    RecordActionHostFragment().show(childFragmentManager, "RecordActionHostFragment")
                    listener.analytics.updateAttribute("Used Action Framework", "Yes")
                }
            }
            2 -> {
                if ((holder.callbacks as LensUserActionsListener?) != null) {
                    val behavior = holder.behavior as BottomSheetBehavior<*>?
                    if (behavior != null && behavior.state == 3) {
                        behavior.state = 5
                    }
                    val listener = holder.callbacks as LensUserActionsListener
                    val presenter = listener.presenter
                    // Type 2 makes the runnable replace the lens JSON with the runtime's details
                    // for the current selection.
                    presenter.execute(StepActionRunnable(presenter, 2))
                    listener.fragment.menuController.hide()
                    listener.analytics.updateAttribute("Used Details", "Yes")
                }
            }
            else -> {
                if ((holder.callbacks as LensUserActionsListener?) != null) {
                    val behavior = holder.behavior as BottomSheetBehavior<*>?
                    if (behavior != null && behavior.state == 3) {
                        behavior.state = 5
                    }
                    val listener = holder.callbacks as LensUserActionsListener
                    val presenter = listener.presenter
                    val stepAdapter = presenter.stepAdapter
                    // Dimensions is null when there is no step adapter, and the null becomes an
                    // empty list below, so the dialog still opens, only with no values.
                    val dimensions: List<WaveValue>? = if (stepAdapter != null) {
                        val widgetPresenter = presenter.widgetPresenter
                        // Names of the columns the step is currently grouped by
                        val groupings: List<String> = if (widgetPresenter != null) {
                            val columns = widgetPresenter.getStepGroupings()
                            val size = columns.size
                            val names = ArrayList<String>(size)
                            // Null columns are skipped, so three columns with a null in the middle
                            // give two names.
                            for (index in 0 until size) {
                                val column: JSInsightsRuntimeColumn? = columns[index]
                                if (column != null) {
                                    names.add(column.name)
                                }
                            }
                            names
                        } else {
                            emptyList()
                        }
                        // When there is no widget presenter, the groupings passed here are an
                        // empty list.
                        stepAdapter.getDimensions(groupings)
                    } else {
                        null
                    }
                    val waveValues = (dimensions ?: emptyList()).sortedWith(ComparatorHelper(1))
                    val title = listener.context.getString(2131952265)
                    // The dialog is set for one required choice, with no deselecting, no search
                    // and nothing preselected, and all of these are set before it is shown.
                    val selectMode = SelectMode.singlerequired
                    val dialog = DimensionDialog()
                    dialog.waveValues = waveValues
                    dialog.userActionsListener = listener
                    dialog.title = title
                    dialog.selectMode = selectMode
                    dialog.allowDeselect = false
                    dialog.showSearch = false
                    dialog.preselected = null
                    val fragment = listener.fragment
                    dialog.show(fragment.childFragmentManager, "DimensionDialog")
                    fragment.menuController.hide()
                    listener.analytics.updateAttribute("Used Drill In", "Yes")
                }
            }
        }
    }
}
