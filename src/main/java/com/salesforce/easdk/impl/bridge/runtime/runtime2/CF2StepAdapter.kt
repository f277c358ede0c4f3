/*
 * Adapts a step whose query is in compact form, taking its row limit and sort column from that
 * parsed query rather than from the step itself.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeCompactFormQuery

class CF2StepAdapter(step: JSInsightsRuntimeStep)
    : BaseStepAdapter(step) {

    override val isCF2Query = true

    /**
     * Rebuilt from the step's queryWithFilters entry on every read, so each access parses it
     * again.
     */
    val query: JSRuntimeCompactFormQuery
        get() = JSRuntimeCompactFormQuery.create(
            mJSInsightsRuntimeStep.queryInfo["queryWithFilters"]
        )

    override val limit: Int
        get() = query.limit ?: JSInsightsRuntimeWidgetHelper.getInstance().defaultQueryLimit

    /**
     * Only the first order counts, and a query with no orders yields SortInfo.EMPTY.
     */
    override val sortedByColumnInfo: SortInfo
        get() = query.orders.firstOrNull()?.let { firstOrder -> SortInfo(firstOrder.columnName,
                firstOrder.isAscending) } ?: SortInfo.EMPTY
}
