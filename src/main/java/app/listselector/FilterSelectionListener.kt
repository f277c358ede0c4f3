package app.listselector

import com.salesforce.easdk.impl.ui.data.WaveValue

/** Told of each change of a list selector's query, and of the values it applies. */
interface FilterSelectionListener {
    fun onQueryChanged(query: String)

    fun applySelection(selectedValues: List<WaveValue>)
}
