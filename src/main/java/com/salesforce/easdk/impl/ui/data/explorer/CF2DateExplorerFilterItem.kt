/*
 * Builds a date filter from CF2-style values, a flat list, and narrows a BETWEEN operator when the
 * resulting range is open at one end. Export takes the first entry of the built array and writes
 * every operator except the null checks as "between".
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import app.bridge2.AppUtils

/**
 * Creates a Date ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.BETWEEN].
 */
class CF2DateExplorerFilterItem(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    isNewDateVersion: Boolean,
    operator: FilterOperator? = null,
    values: List<Any> = emptyList()
) : DateExplorerFilterItem(columnName, delegate, operator, isNewDateVersion) {

    init {
        // Wrapped in a list so the flat CF2 values match the nested shape the converter takes.
        selectedDateRange = if (values.size == 0) null else DateRuntimeHelper.convertToDateRange(
            listOf(values),
            dateFilterOperator
        )

        // An open start becomes LESSER_OR_EQUALS and an open end becomes GREATER_OR_EQUALS; closed
        // ranges stay BETWEEN.
        if (operator == FilterOperator.BETWEEN) {
            selectedDateRange?.let {
                if (it is JSRuntimeDateRange) {
                    if (it.isOpenEndedFrom) {
                        this.operator = FilterOperator.LESSER_OR_EQUALS
                    } else if (it.isOpenEndedTo) {
                        this.operator = FilterOperator.GREATER_OR_EQUALS
                    }
                }
            }
        }
    }

    override fun toCompactFormFilterJson(): List<Any?> {
        val json = DateRuntimeHelper.buildDateRangeArray(selectedDateRange?.jsValue, isNewDateVersion)
        // Only the first entry of the built array is exported; an empty array yields an empty
        // list.
        val jsonValues = AppUtils.toList(json).getOrNull(0) ?: emptyList<Any>()
        val compactOperator = when (operator) {
            FilterOperator.IS_NULL, FilterOperator.IS_NOT_NULL -> operator.code
            else -> "between"
        }
        return listOf(columnName, jsonValues, compactOperator)
    }
}
