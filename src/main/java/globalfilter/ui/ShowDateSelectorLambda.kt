package globalfilter.ui

import com.salesforce.easdk.R

import android.view.View
import androidx.fragment.app.FragmentManager
import app.datefilter.DateSelectorArgs
import app.ui.binding.FilterSheetBinding
import com.salesforce.androidsdk.app.q_2
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

/** Shows the chosen date and adds the date selector to the sheet if it isn't there yet. */
internal fun showDateSelector(updater: DateSheetUpdater, date: DateSelectorArgs) {
    val sheet = updater.dateSheet
    val host = sheet.host as FragmentManager

    if (!host.I) {
        sheet.selectedDate = date
        val holder = sheet.bindingHolder
        val filterPanelText = (holder.binding as FilterSheetBinding).filterPanel.filterPager.dateText
        filterPanelText.text = date.displayText()

        // The picker fragment is added only once. Later calls only update the stored date and its
        // text.
        if ((sheet.host as FragmentManager).findFragmentById(R.id.date_picker_fragment_container) as DateSelectorFragment? == null) {
            val tx = host.beginTransaction()
            tx.add(R.id.date_picker_fragment_container, q_2.n(date))
            tx.h()
        }
        (holder.binding as FilterSheetBinding).filterPanel.rowLayout.visibility = View.GONE
    }
}
