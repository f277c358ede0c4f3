/*
 * Handles clicks on a selection bar's buttons: an action of 0 clears the widget's selection, and
 * any other value opens the record action dialog through the widget's DashboardController host.
 */
package app.dashboard3

import android.view.View
import app.nav.RecordActionHostFragment
import app.widget.BaseWidget
import androidx.fragment.app.DialogFragment as DismissibleDialogFragment

internal class SelectionBarClickListener(
    private val selectionBar: BaseWidget,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(selectionBar) {
            when (action) {
                // Clear Button
                0 -> clearSelection()
                // Action Button
                else -> {
                    (host as DashboardController?)?.apply {
                        // Nothing happens if host or the child fragment manager is null.
                        getChildFragmentManager()?.apply {
                            dashboardSummary.updateAttribute("Used Action Framework", "Yes")

                            // Dismiss a dialog that is still showing before opening a new one
                            val fragment = findFragmentByTag("RecordActionHostFragment")
                            // The safe cast yields null when no fragment has the tag or when it is
                            // not a DialogFragment, so no dismiss is attempted.
                            val existingDialog = fragment as? DismissibleDialogFragment

                            existingDialog?.dismissAllowingStateLoss()

                            RecordActionHostFragment().show(this, "RecordActionHostFragment")
                        }
                    }
                }
            }
        }
    }
}
