/*
 * Acts as a BottomSheetCallback whose reaction depends on type. 0 cancels a BottomSheetDialog at
 * state 5. 1 mirrors visibility into the report view model and rotates its expand icon while
 * sliding. Any other type, including the secondary constructor's 2, keeps the dashboard fragment
 * in step with its filter sheet: state 5 closes the keyboard, sets the hidden flags and notifies
 * listeners, and state 3 reverses those flags.
 */
package app.ui.accessibility

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment
import app.ui.binding.FlipperContainerBinding as DashboardSheetBinding
import databinding.ReportFragmentBinding
import app.dashboard3.DashboardController as DashboardHost
import globalfilter.ui.Releasable2 as SheetDismissListener
import bottomsheet.BottomSheetState as DashboardSheet

class SheetStateCallback(val target: Any, val type: Int) : BottomSheetBehavior.BottomSheetCallback() {
    /** Tracks the dashboard's filter sheet (DashboardFragment). */
    constructor(sheet: DashboardSheet) : this(sheet, 2)

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (type) {
            0 -> if (newState == 5) {
                (target as BottomSheetDialog).cancel()
            }
            // Every state except 5 counts as visible, so dragging or collapsing still reports
            // true.
            1 -> (target as OAReportFragment).viewModel.bottomSheetState.setVisible(newState != 5)
            else -> {
                target as DashboardSheet

                if (newState == 5) {
                    val binding = target.binding as DashboardSheetBinding
                    // The keyboard is closed using the input view's window token; with no
                    // InputMethodManager this step is skipped.
                    val inputMethodManager = binding.inputView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(binding.inputView.windowToken, 0)
                    // With no fragment, the flags, menu and back callback are left alone, but the
                    // keyboard and listeners are still handled.
                    val parent = (target.controller as DashboardHost).fragment
                    parent?.let {
                        it.sheetHidden = true
                        it.activity?.invalidateOptionsMenu()
                        // Turning off the back callback lets the back key fall through to other
                        // handlers once the sheet is gone.
                        it.backPressedCallback.isEnabled = false
                    }
                    // Listeners are notified from the last one added to the first
                    val listeners = target.listeners as ArrayList<*>
                    for (index in listeners.size - 1 downTo 0) {
                        (listeners[index] as SheetDismissListener).dismiss()
                    }
                } else if (newState == 3) {
                    // The flags are set back only on state 3; every other state leaves them as
                    // they were.
                    val parent = (target.controller as DashboardHost).fragment
                    parent?.let {
                        it.sheetHidden = false
                        it.activity?.invalidateOptionsMenu()
                        it.backPressedCallback.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (type) {
            // The rotation runs from 180 degrees at offset 0 to 0 degrees at offset 1; at 0.5 it
            // is 90. Other types ignore sliding.
            1 -> {
                ((target as OAReportFragment).binding as ReportFragmentBinding).expandIcon.rotation =
                    (1 - slideOffset) * 180
            }
        }
    }

    private fun onSlideStart(bottomSheet: View, slideOffset: Float) {

    }

    private fun onSlideEnd(bottomSheet: View, slideOffset: Float) {

    }
}
