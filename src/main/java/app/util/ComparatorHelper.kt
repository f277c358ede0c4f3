package app.util

import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem

/**
 * Orders the lists the lens shows by their text: kind 1 compares wave values by formatted label
 * (the drill-in dimension dialog), any other kind compares explorer filter items by display name.
 */
class ComparatorHelper(private val kind: Int = 0) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        1 -> compareValues((a as WaveValue).formattedLabel, (b as WaveValue).formattedLabel)
        else -> compareValues((a as ExplorerFilterItem).displayName, (b as ExplorerFilterItem).displayName)
    }
}
