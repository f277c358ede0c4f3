package app.date

import androidx.recyclerview.widget.RecyclerView
import app.datefilter.DateRangeAdapter
import com.salesforce.easdk.R
import datefilter.DateItem

/**
 * The preset tab's observers of its date view model (DatePresetFragment.onViewModelReady): kind 0
 * takes the date rows (categories, presets, durations, the custom entry) into the tab's list, kind
 * 1 highlights the row at the selected index (the preset whose range was picked, -1 for none).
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
            else -> adapter.selectedPosition = value as Int? ?: RecyclerView.NO_POSITION
        }
        adapter.notifyDataSetChanged()
    }
}
