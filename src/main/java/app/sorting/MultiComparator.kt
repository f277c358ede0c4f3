package app.sorting

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData

/**
 * Orders the explorer's columns: kind 1 by label, then by name where labels are equal.
 */
class MultiComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as AvailableColumnData
        val second = b as AvailableColumnData
        return compareValuesBy(first, second, { it.mLabel }, { it.mName })
    }
}
