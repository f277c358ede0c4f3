/*
 * Shared base for the date filter items. It holds the selected range, the pickable time limits and
 * a date operator derived from the raw operator, while subclasses fill the range from their own
 * value shape.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import android.text.format.DateUtils
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

sealed class DateExplorerFilterItem(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    fOperator: FilterOperator?,
    val isNewDateVersion: Boolean
) : BaseExplorerFilterItem(columnName, delegate, fOperator ?: FilterOperator.BETWEEN) {

    var selectedDateRange: JSRuntimeAbstractDateRange? = null

    /**
     * The limits default to a window from construction time to one year later until updateLimits
     * replaces both.
     */
    var fromLimit = System.currentTimeMillis()
        private set
    var toLimit: Long = fromLimit + DateUtils.YEAR_IN_MILLIS
        private set

    // Converted from the operator as passed in, before any default is applied
    val dateFilterOperator: DateFilterOperator by lazy {
        DateFilterOperator.convert(fOperator)
    }

    fun updateLimits(from: Long, to: Long) {
        fromLimit = from
        toLimit = to
    }

    /**
     * Unlike the subclasses' export, this calls the builder without isNewDateVersion.
     */
    fun getStrSelectedDateRange(): String = DateRuntimeHelper.buildDateRangeArray(selectedDateRange?.jsValue)
}
