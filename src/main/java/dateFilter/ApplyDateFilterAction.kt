/*
 * Copies one precomputed set of date range, relative range, preset list, selected index and
 * operator into the owner's state holders; LoadDateFilterOptions builds these values and then
 * launches this on Dispatchers.Main in the owner's viewModelScope.
 */
package dateFilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

internal class ApplyDateFilterAction(
    private val owner: SliderSwitchMap,
    private val dateRange: JSRuntimeDateRange,
    private val relativeRange: JSRuntimeRelativeDateRange,
    private val presetList: ArrayList<Any>,
    private val selectedIndex: Int,
    private val operator: DateFilterOperator,
) {
    /**
     * Sets all five holders in a fixed order, with the operator written last.
     */
    operator fun invoke() {
        owner.dateRangeState.value = dateRange
        owner.relativeRangeState.value = relativeRange
        owner.presetListState.value = presetList
        owner.selectedIndexState.value = selectedIndex
        owner.operatorState.value = operator
    }
}
