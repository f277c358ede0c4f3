package app.datefilter

import app.explorer.filter.ListFilterView
import app.explorer.filter.SearchViewBinder
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

// The forms DispatchLambda's branches read other classes' members in.

/** The filter list a search field filters (kind 12). */
internal val SearchViewBinder.source: ListFilterView
    get() = sourceProvider

/** The list's current items. */
internal fun ListFilterView.currentItems(): List<*> = items

/** The list's selector, which shows its rows. */
internal fun ListFilterView.adapter(): ListSelectorView = listSelector

/** Shows these values in the selector. */
internal fun ListSelectorView.setData(values: List<*>) = updateValues(values.filterIsInstance<WaveValue>())
