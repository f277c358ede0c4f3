/*
 * Builds a date filter from CF1-style values, a list of value lists. The values are converted
 * once, at construction, into a date range, and that range is turned back into a compact [column,
 * values, operatorCode] triple for export.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import app.bridge2.AppUtils

/**
 * Creates a Date ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.BETWEEN].
 */
class CF1DateExplorerFilterItem(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    isNewDateVersion: Boolean,
    operator: FilterOperator? = null,
    values: List<List<Any>> = emptyList()
) : DateExplorerFilterItem(columnName, delegate, operator, isNewDateVersion) {

    init {
        // An empty values list leaves no range selected; otherwise conversion uses the operator as
        // passed in, not the BETWEEN default.
        selectedDateRange = if (values.size == 0) null else DateRuntimeHelper.convertToDateRange(values, dateFilterOperator)
    }

    override fun toCompactFormFilterJson(): List<Any> {
        val json = DateRuntimeHelper.buildDateRangeArray(selectedDateRange?.jsValue, isNewDateVersion)
        return listOf(columnName, AppUtils.toList(json), operator.code)
    }
}
