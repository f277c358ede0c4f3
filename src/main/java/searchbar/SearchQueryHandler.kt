package searchbar

import androidx.appcompat.widget.SearchView
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

/** Hands each change of the pager's search text to its view model, which debounces it. */
class SearchQueryHandler(@JvmField val fragment: AssetsPagerFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.viewModel.setSearchQuery(newText.orEmpty())
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
}
