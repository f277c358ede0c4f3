/*
 * Reads a measure filter from CF1 values, where the first inner list holds min and max, and writes
 * it back in the same nested shape.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

open class CF1MeasureExplorerFilterItem
/**
 * Creates a CF1Measure ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.BETWEEN].
 */
constructor(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    operator: FilterOperator? = null,
    values: List<List<Number?>?> = emptyList()
) : MeasureExplorerFilterItem(columnName, delegate, operator) {
    init {
        val value = values.firstOrNull()
        val min = value?.getOrNull(0) ?: 0
        // Missing entries fall back to defaults: empty values give min 0 and max 0, and [[5]]
        // gives min 5 and max 5.
        val max = value?.getOrNull(1) ?: min
        updateValues(min, max)
    }

    override fun toCompactFormFilterJson(): List<Any?> {
        val compactValues: List<Any?> = when (operator) {
            // BETWEEN exports [[min, max]], the null checks export no values, and any other
            // operator exports only [[min]].
            FilterOperator.BETWEEN -> listOf(listOf(min, max))
            FilterOperator.IS_NULL, FilterOperator.IS_NOT_NULL -> emptyList<Any?>()
            else -> listOf(listOf(min))
        }
        return listOf(columnName, compactValues, operator.code)
    }
}
