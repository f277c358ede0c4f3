// Stands in for material's SideSheetBehavior.StateSettlingTracker (private to SideSheetBehavior in the
// served material, so out of reach): the tracker that keeps a side sheet settling toward its target
// state; its settle step is DashboardTask kind 0.
package app.sheet

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class ExpandableAccessibilityDelegate(
    val behavior: SideSheetBehavior<*>,
    private val sheet: View,
    private val settleStep: Runnable,
) {
    var targetState: Int = 0
    /** Whether a settle step is waiting on the sheet's next animation frame. */
    var posted: Boolean = false

    /** Aims at state and posts the next settle step, unless one is already waiting. */
    fun settleTo(state: Int) {
        targetState = state
        if (!posted) {
            sheet.postOnAnimation(settleStep)
            posted = true
        }
    }
}
