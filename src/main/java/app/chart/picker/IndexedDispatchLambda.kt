/*
 * Runs a stored action for a fixed index. Kinds 0 and 1 call target as an Int function with index.
 * Any other kind reads the preset at index from the adapter's items and passes its date range to
 * onDateSelection, with null as the second argument.
 */
package app.chart.picker

import app.datefilter.DateRangeAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePreset

/**
 * Merged no-argument lambda bound to an [index]; [kind] selects which body [invoke] runs.
 */
class IndexedDispatchLambda(
    val index: Int, val kind: Int, val target: Any
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0, 1 -> {
            (target as (Int) -> Any?)(index)
            Unit
        }
        else -> {
            val adapter = target as DateRangeAdapter
            val callback = adapter.onDateSelection
            val preset = adapter.items[index] as JSRuntimeDateRangePreset
            callback.invoke(preset.dateRange, null)
            Unit
        }
    }
}
