/*
 * Base for numeric filters. It keeps the selected range and the column's absolute range, and each
 * can change only through its update method.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

sealed class MeasureExplorerFilterItem(columnName: Any, delegate: ExplorerFilterItem.Delegate, operator: FilterOperator?) : BaseExplorerFilterItem(
    columnName, delegate, operator ?: FilterOperator.BETWEEN) {
    var min: Number = 0
        private set
    var max: Number = 0
        private set
    var absoluteMin: Number = 0
        private set
    var absoluteMax: Number = 0
        private set

    fun updateAbsolute(absoluteMin: Number, absoluteMax: Number) {
        // Equal bounds set the minimum to 0, so 5 and 5 give an absolute range of 0 to 5.
        this.absoluteMin = if (absoluteMin == absoluteMax) 0 else absoluteMin
        this.absoluteMax = absoluteMax
    }

    fun updateValues(min: Number, max: Number) {
        this.min = min
        this.max = max
    }
}
