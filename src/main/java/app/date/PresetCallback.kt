package app.date

import androidx.recyclerview.widget.RecyclerView
import app.datefilter.DateRangeAdapter
import app.filter.StandardDuration
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePreset
import datefilter.DateItem

/**
 * The preset tab's observers of its date view model (DatePresetFragment.onViewModelReady): kind 0
 * takes the date rows (categories, presets, durations, the custom entry) into the tab's list, kind
 * 1 highlights the row whose label is the selected one (the label a pick hands to applyFilter).
 * Both run only while the tab's view exists, as they observe its view lifecycle.
 */
class PresetCallback(val fragment: DatePresetFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val adapter = fragment.requireView()
            .findViewById<RecyclerView>(R.id.date_preset_fragment_recycler_view)!!.adapter as DateRangeAdapter
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                adapter.items = (value as List<DateItem>?).orEmpty()
            }
            else -> adapter.selectedPosition = adapter.items.indexOfFirst {
                value != null && when (it) {
                    is JSRuntimeDateRangePreset -> it.label == value
                    is StandardDuration -> it.label == value
                    else -> false
                }
            }
        }
        adapter.notifyDataSetChanged()
    }
}
