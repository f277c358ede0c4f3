/*
 * Gives aggregate filters their own type while reusing the CF1 measure behaviour unchanged: the
 * constructor passes every argument straight to CF1MeasureExplorerFilterItem, so values keep its
 * nested [[min, max]] shape.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem.Delegate as AggregateFilterDelegate

class AggregateExplorerFilterItem
/**
 * Creates a Aggregate ExplorerFilterItem.
 *
 * A null operator falls back to [FilterOperator.BETWEEN].
 */
constructor(
    columnName: Any,
    delegate: AggregateFilterDelegate,
    operator: FilterOperator? = null,
    values: List<List<Number?>?> = emptyList()
) : CF1MeasureExplorerFilterItem(columnName, delegate, operator, values)
