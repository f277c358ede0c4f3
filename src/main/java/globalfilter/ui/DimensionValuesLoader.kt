package globalfilter.ui

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.TextNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.ui.data.WaveValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads available dimension values for the list selector
 */
internal suspend fun ListSelectorFragment.loadDimensionValues(filterField: String) {
    // Each row is keyed by the item's field, not by the filterField passed to the runtime.
    val field = filterItem.field
    // retrieve values from the runtime.
    val values: JsonNode = GlobalFilterRuntimeHelper.getInstance().getDimensionValuesForFilter(filterItem.jsFilterItem, filterField)
    val size: Int = values.size()
    // convert into a list of WaveValue objects:
    val valuesList = ArrayList<WaveValue>(size)
    for (i in 0 until size) {
        val rowNode: JsonNode = values[i]
        // path never returns null, so rows without the field still add an entry.
        val dimValue: String = rowNode.path(field).asText()
        valuesList.add(WaveValue(dimValue, TextNode(dimValue), ""))
    }
    // now switch back to the UI thread:
    withContext(Dispatchers.Main) {
        // Skipped entirely when the list view is gone or detached by the time loading ends.
        listView?.takeIf(View::isAttachedToWindow)?.apply {
            // if the list is empty, apply the selection (i.e. clear it) & return
            if (valuesList.isEmpty()) {
                // Only the first selected value is applied. Nothing happens when there is no
                // selection.
                widget.selectedValues.valueAt(0)?.also {
                    applySelection(it)
                }
                return@withContext
            }

            // set UI selection:
            valuesList.onEach { value ->
                value.selected = selectedMap.get(value.formattedLabel) == true
            }

            // Runs only with a non-empty list, after the selected flags are set from selectedMap.
            d(valuesList)
        }
    }
}
