/*
 * Filters the dialog's values locally with WaveValue.matches, but passes the query to the listener
 * once the query limit was hit or 300 or more values are loaded; without a view, nothing happens.
 */
package app.widget.list

import app.widget.selector.BaseDialogFragment
import com.salesforce.easdk.impl.ui.data.WaveValue

class ListSearchController : BaseDialogFragment() {

    override fun search(queryText: String) {
        val listSelectorView = this.listSelectorView ?: return
        val listener = userActionsListener
        if (listener != null && (queryLimitReached || listSelectorView.allValues.size >= 300)) {
            listener.searchSelectionItems(queryText)
            return
        }
        val list = WaveValue.matches(queryText, listSelectorView.allValues)
        listSelectorView.updateValues(list)
    }
}
