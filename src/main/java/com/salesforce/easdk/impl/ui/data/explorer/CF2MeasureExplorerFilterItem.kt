/*
 * Measure filter for CF2 values, a flat [min, max] list; it mirrors the CF1 variant but without
 * the extra nesting on input or output.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

class CF2MeasureExplorerFilterItem
/**
 * Creates a CF2Measure ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.BETWEEN].
 */
constructor(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    operator: FilterOperator? = null,
    values: List<Number?> = emptyList()
) : MeasureExplorerFilterItem(columnName, delegate, operator) {
    init {
        val min = values.getOrNull(0) ?: 0
        // A lone value is used for both ends, so [7] gives min 7 and max 7, while empty values
        // give 0 and 0.
        val max = values.getOrNull(1) ?: min
        updateValues(min, max)
    }

    override fun toCompactFormFilterJson(): List<Any?> {
        val compactValues: List<Any?> = when (operator) {
            FilterOperator.BETWEEN -> listOf(min, max)
            FilterOperator.IS_NULL, FilterOperator.IS_NOT_NULL -> emptyList<Any?>()
            else -> listOf(min)
        }
        return listOf(columnName, compactValues, operator.code)
    }
}
