package app.datefilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePreset
import app.filter.StandardDuration

/**
 * The preset fragment's date list: a [DateRangeAdapter] whose rows hand the chosen range and its
 * label to [onPresetSelected] (a null range clears the filter).
 */
internal class PresetListAdapter(val onPresetSelected: (Any?, Any?) -> Any?) :
    DateRangeAdapter({ item, _ ->
        when (item) {
            is JSRuntimeDateRangePreset -> onPresetSelected(item.dateRange, item.label)
            is StandardDuration -> onPresetSelected(item.dateRange, item.label)
            else -> onPresetSelected(null, null)
        }
    })
