/*
 * Fallback filter for columns of no known kind: it keeps its values as given, counts them as
 * selections and exports them unchanged with the operator code.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

class UnknownExplorerFilterItem
/**
 * Creates an UnknownExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.IN].
 */
constructor(
    columnName: Any,
    delegate: ExplorerFilterItem.Delegate,
    operator: FilterOperator?,
    val values: List<Any> = emptyList()
) : BaseExplorerFilterItem(columnName, delegate, operator ?: FilterOperator.IN) {
    override val numOfSelections: Int = values.size
    override fun toCompactFormFilterJson(): List<Any> = listOf(columnName, values, operator.code)
}
