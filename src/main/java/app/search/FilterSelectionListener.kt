package app.search

import com.salesforce.easdk.impl.ui.data.WaveValue

/** Told of the values picked in a searchable value list, and of each change of its query. */
interface FilterSelectionListener {
    fun onValuesSelected(selectedValues: MutableList<WaveValue>)

    fun onQueryChanged(query: String?)
}
