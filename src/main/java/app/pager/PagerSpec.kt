package app.pager

import androidx.appcompat.widget.SearchView
import pager.AssetsPagerListener
import searchbar.SearchQueryHandler

/** The pager's search view in the action bar, whose text changes go to the handler. */
class PagerSpec(private val searchView: SearchView, listener: SearchQueryHandler) : AssetsPagerListener {
    init {
        searchView.setOnQueryTextListener(listener)
    }

    override fun setQuery(query: String) = searchView.setQuery(query, false)

    override fun setQueryHint(hint: String) {
        searchView.queryHint = hint
    }

    override fun close() {
        searchView.setQuery("", false)
        searchView.isIconified = true
    }
}
