/*
 * Filter over the text values of a column. Null entries are held as the text "null" and turned
 * back into null on export, and the selection count follows the values list.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.WaveValue

/**
 * Creates a Dimension ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.IN].
 */
class DimensionExplorerFilterItem(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    operator: FilterOperator? = null,
    values: List<String> = emptyList()
) : BaseExplorerFilterItem(columnName, delegate, operator ?: FilterOperator.IN) {

    var values: List<String>
    var availableSelections: List<WaveValue> = emptyList()

    init {
        // Any null entry becomes the text "null".
        this.values = values.map { it ?: "null" }
    }

    override val numOfSelections: Int
        get() = values.size

    override fun toCompactFormFilterJson(): List<Any?> {
        // A real value spelled "null" is also exported as null.
        val compactValues = this.values.map { if (it == "null") null else it }
        return listOf(columnName, compactValues, operator.code)
    }
}
