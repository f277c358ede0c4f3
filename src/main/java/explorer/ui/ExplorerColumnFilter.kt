/*
 * Acts as a predicate over available columns for the dimension picker: kind 0 keeps columns that
 * have a label, and any other kind drops columns whose name already appears among the picker's
 * used columns.
 */
package explorer.ui

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData
import com.salesforce.easdk.impl.data.ExplorerSection

class ExplorerColumnFilter(val owner: ExplorerDimensionPicker, val kind: Int) : (AvailableColumnData) -> Boolean {
    override operator fun invoke(data : AvailableColumnData) : Boolean  =
        when(kind) {
            0 -> data.mLabel.isNotBlank()
            // keeps only columns that are not used yet
            else -> owner.usedColumns.value
                .let { it as List<ExplorerSection.ColumnData> }
                .none {
                    // Matching compares the column's mName with each used column's mColumnName,
                    // not with labels.
                    it.mColumnName == data.mName
                }
        }
}
