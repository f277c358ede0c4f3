/*
 * Finds the search view with the given id in the list filter view's container. It keeps the view
 * expanded and sends query text to a QueryTextListener built from this binder.
 */
package app.explorer.filter

import androidx.appcompat.widget.SearchView
import search.QueryTextListener

class SearchViewBinder(val sourceProvider: ListFilterView, id: Int) {
    @JvmField
    val searchView: SearchView = sourceProvider.container.findViewById<SearchView>(id)!!

    init {
        searchView.setIconifiedByDefault(false)
        searchView.setOnQueryTextListener(QueryTextListener(this))
    }
}
