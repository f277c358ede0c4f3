/*
 * Applies an explicitly chosen operator and absolute range to the owner's state, and decides which
 * preset list entry to mark as selected. Between, Greater and Lesser keep the given range, and
 * every other operator resets the range to the owner's full span.
 */
package dateFilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateOnly
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

internal class ApplyPresetSelection(
    private val owner: SliderSwitchMap,
    private val operator: DateFilterOperator,
    private val range: JSRuntimeDateRange,
    private val filterLabel: String,
) {
    operator fun invoke() {
        owner.operatorState.value = operator

        // The operator is stored first, so it is already set even if the preset lookup below
        // returns early.
        when (operator) {
            DateFilterOperator.Between, DateFilterOperator.Greater, DateFilterOperator.Lesser -> {
                val startDate = range.fromDate
                val endDate = range.toDate
                var matches = false
                // The selection matches when it spans the whole available range
                when (operator) {
                    // For example, with owner.fromMillis 1000 and owner.toMillis 5000, a Between
                    // range of 500..6000 matches, but 2000..6000 does not.
                    DateFilterOperator.Between -> matches = startDate.epochMillis <= owner.fromMillis && endDate.epochMillis >= owner.toMillis
                    DateFilterOperator.Greater -> matches = startDate.epochMillis <= owner.fromMillis
                    DateFilterOperator.Lesser -> matches = endDate.epochMillis >= owner.toMillis
                    else -> {}
                }
                owner.dateRangeState.value = range
                // A match reuses the owner's selectedIndex as it stands, and the filter label is
                // left untouched.
                if (matches) {
                    owner.selectedIndexState.value = owner.selectedIndex
                } else {
                    owner.filterLabelState.value = filterLabel
                    // If no preset list has been loaded yet, the method returns here, keeping the
                    // new range and label but not changing the selected index.
                    val presetList = owner.presetListState.value ?: return
                    val index = owner.indexOf(presetList, range)
                    owner.selectedIndexState.value = index
                }
            }
            else -> {
                // The range is reset to the owner's full fromMillis..toMillis span, and -1 means
                // no preset entry is selected.
                val dateRange = JSRuntimeDateRange(JSRuntimeDateOnly(owner.fromMillis), JSRuntimeDateOnly(owner.toMillis))
                owner.dateRangeState.value = dateRange
                owner.selectedIndexState.value = -1
            }
        }

        return
    }
}
