/*
 * Holds the state shared by every concrete filter item: the column, operator, search fields and
 * list position.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

sealed class BaseExplorerFilterItem(override val columnName: Any,
                                    val delegate: ExplorerFilterItem.Delegate,
                                    override var operator: FilterOperator) : ExplorerFilterItem {
    override var useRemoteSearch = false
    override var searchTerm = ""
    override var position = -1
    override val numOfSelections = 1
    /**
     * Recomputed by the delegate on every read, so later changes to the operator or values show up
     * without any caching.
     */
    override val displayName: String
        get() = delegate.formatName(this)
    override val displayValues: String
        get() = delegate.formatDetail(this)

}
