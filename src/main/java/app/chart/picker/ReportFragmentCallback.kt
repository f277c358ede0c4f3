/*
 * Function object whose kind picks the action: 0 sets the hosting AppCompatActivity's action-bar
 * title from a String? value, and any other kind hands the value to the fragment's
 * reportViewModel.updateFilters.
 */
package app.chart.picker

import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment

class ReportFragmentCallback(
    val fragment: OAReportFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Shows the given title in the hosting activity's title bar
                val title = value as String?
                val activity = fragment.activity as? AppCompatActivity
                activity?.supportActionBar?.title = title
            }
            else -> {
                // A null or non-ArrayNode value throws on this cast.
                fragment.reportViewModel.updateFilters(value as ArrayNode)
            }
        }
    }
}
