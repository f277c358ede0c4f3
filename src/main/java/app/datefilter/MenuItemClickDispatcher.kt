package app.datefilter

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

/**
 * The date selector dialog's menu: its one item, Apply (kind 0, the only kind the dialog uses),
 * hands the range picked in the dialog's selector to the fragment that opened the dialog, as the
 * embedded selector hands its picks on (DateSelectorListener), and closes the dialog.
 */
class MenuItemClickDispatcher(val target: DateSelectorDialog, val kind: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val selector = target.childFragmentManager.findFragmentById(R.id.fragmentContainer) as DateSelectorFragment
        (target.parentFragment as DateSelectorListener)
            .onDateRangeSelected(selector.range, target.args.widgetName, target.args.fieldName)
        target.dismiss()
        return true
    }
}
