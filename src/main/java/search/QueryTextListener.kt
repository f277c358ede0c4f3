package search

import androidx.appcompat.widget.SearchView
import app.explorer.filter.FilterDetailFormatter
import app.explorer.filter.SearchViewBinder
import com.salesforce.easdk.impl.ui.data.WaveValue

/**
 * Filters a filter list as its search text changes: an item that searches remotely gets the text
 * as its search term and its values are queried again, then shown; otherwise the list shows the
 * values whose label contains the text.
 */
class QueryTextListener(private val binder: SearchViewBinder) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        val source = binder.sourceProvider
        val selector = source.listSelector
        val query = newText.orEmpty()
        val item = source.itemData
        val remote = source.remoteSearchListener
        if (item != null && item.useRemoteSearch && remote is FilterDetailFormatter) {
            item.searchTerm = query
            remote.launchFilterChange(item, {}, { selector.updateValues(source.items.filterIsInstance<WaveValue>()) })
        } else {
            selector.updateValues(WaveValue.matches(query, selector.allValues))
        }
        return true
    }
}
