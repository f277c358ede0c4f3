/*
 * Applies a relative range chosen by the user and selects its matching preset index. Ranges with
 * an empty grain name are ignored, and when no preset list has been loaded yet only the range is
 * stored.
 */
package dateFilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange

internal class RelativeRangeSelection(private val relativeRange: JSRuntimeRelativeDateRange, private val owner: SliderSwitchMap) {
    operator fun invoke() {
        if (relativeRange.grainName.isNotEmpty()) {
            owner.relativeRangeState.value = relativeRange
            val presetList = owner.presetListState.value ?: return
            val index = owner.indexOf(presetList, relativeRange)
            owner.selectedIndexState.value = index
        }
        return
    }
}
