/*
 * Puts the chosen date on a date filter sheet. It stores the args as the sheet's metadata, shows
 * the date title as the panel subtitle, attaches a date selector fragment to the sheet's frame
 * when none is there yet, and hides the progress bar.
 */
package globalfilter.ui

import com.salesforce.easdk.R

import android.view.View
import globalfilter.ui.DateFilterPresenter as DateSheetUpdater
import androidx.fragment.app.FragmentManager
import app.datefilter.DateSelectorArgs
import app.ui.binding.FlipperContainerBinding as FilterSheetBinding
import com.salesforce.androidsdk.app.q_2
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

/** Shows the chosen date and adds the date selector to the sheet if it isn't there yet. */
internal fun showDateSelector(updater: DateSheetUpdater, date: DateSelectorArgs) {
    val sheet = updater.dateSheet
    val host = sheet.host as FragmentManager

    // Everything is skipped once the host has saved its state, since a fragment transaction
    // committed then throws.
    if (!host.isStateSaved) {
        sheet.metadata = date
        val holder = sheet.sheet
        val filterPanelText = (holder.binding as FilterSheetBinding).filterPanel.viewModel.subtitleView
        filterPanelText.text = date.dateTitle

        if ((sheet.host as FragmentManager).findFragmentById(R.id.bottom_sheet_date_dimension_frame_layout_2) as DateSelectorFragment? == null) {
            val tx = host.beginTransaction()
            tx.add(R.id.bottom_sheet_date_dimension_frame_layout_2, q_2.n(date))
            tx.commit()
        }
        (holder.binding as FilterSheetBinding).filterPanel.progressBar.visibility = View.GONE
    }
}
