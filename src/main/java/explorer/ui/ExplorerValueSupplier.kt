/*
 * Supplies the lazy values of ExplorerDimensionPicker, selected by kind: the column map
 * definition, its available columns, the section's used columns, the candidate dimension list, and
 * that list as label WaveValues. Each value depends only on earlier ones, so reading
 * dimensionItems pulls in the column map, the available columns and the used columns through their
 * lazy holders.
 */
package explorer.ui

import app.sorting.MultiComparator
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumns
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.ExplorerSection
import com.salesforce.easdk.impl.ui.data.WaveValue

class ExplorerValueSupplier(val owner: ExplorerDimensionPicker, val kind: Int) : () -> Any? {
    override fun invoke() = when(kind){
        0 -> owner.flowData.columnMapDefinition as ExplorerColumnMapDefinition
        1 -> (owner.columnMap.value as ExplorerColumnMapDefinition).mAvailableColumns
        2 -> owner.flowData.section.usedColumnData
        3 -> owner.availableColumns.value
            .let { it as AvailableColumns }
            .let { availableColumns ->
                val dateColumns = availableColumns.mDateColumns
                val dimensionColumns = availableColumns.mDimensionColumns
                val measureColumns = availableColumns.mMeasureColumns

                // measure columns are offered only for grain column maps
                val columns = if ((owner.columnMap.value as ExplorerColumnMapDefinition).mIsGrain) {
                    dateColumns.asSequence() + dimensionColumns.asSequence() + measureColumns.asSequence()
                } else {
                    dateColumns.asSequence() + dimensionColumns.asSequence()
                }

                // Blank-labelled and already used columns are dropped before sorting. For example,
                // a non-grain map with 2 date and 3 dimension columns, one of them used, leaves 4
                // candidates.
                columns
                    .filter(ExplorerColumnFilter(owner, 0))
                    .filter(ExplorerColumnFilter(owner, 1))
                    .sortedWith(MultiComparator(1))
                    .toList()
            }
        else -> owner.dimensionItems.value
            .let { it as List<AvailableColumnData> }
            .map { WaveValue(it.mLabel) }
    }
}
