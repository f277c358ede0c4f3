/*
 * Supplies lazily computed lists for a function flow step, selected by kind: the column map's
 * available columns, the columns valid for the step's function, or those columns as WaveValue
 * names.
 */
package explorer.ui

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumns
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.ui.data.WaveValue

class ExplorerListSupplier(val owner: FunctionFlowStep, val kind: Int) : () -> Any? {
    @Suppress("USELESS_CAST")
    override fun invoke() = when(kind){
        0 -> (owner.flowData.columnMapDefinition as ExplorerColumnMapDefinition).mAvailableColumns
        1 ->  (owner.titleSource.value as AvailableColumns)
            .let { availableColumns ->
                val dateColumns = availableColumns.mDateColumns
                val dimensionColumns = availableColumns.mDimensionColumns
                val measureColumns = availableColumns.mMeasureColumns

                // "count" offers only the all-rows column, and "unique" offers non-derived
                // dimension, measure and date columns in that order. Any other name, for example
                // "sum", offers only non-derived measures.
                when (owner.functionName) {
                    "count" ->  listOf(availableColumns.mAllRowsColumn)
                    "unique" -> sequenceOf(dimensionColumns, measureColumns, dateColumns)
                        .flatMap { it.asSequence() }
                        .filterNot { it.isDerived }
                        .toList()
                    else -> measureColumns.filterNot { it.isDerived }
                }
            }

        else -> owner.availableColumns.run {
            @Suppress("UNCHECKED_CAST")
            this as List<AvailableColumnData>
        }
            .map { WaveValue(it.mName) }
    }
}
