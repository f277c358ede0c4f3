/*
 * Defines the contract every explorer filter item meets: editable operator and search state,
 * read-only display and selection info, and export to compact JSON, with a delegate supplying the
 * display text.
 */
package com.salesforce.easdk.impl.ui.data.explorer

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import app.explorer.filter.SearchListener

interface ExplorerFilterItem {
    var operator: FilterOperator
    var searchTerm: String
    var position: Int
    val columnName: Any
    val numOfSelections: Int
    val displayName: String
    val displayValues: String
    var useRemoteSearch: Boolean

    fun toCompactFormFilterJson(): List<Any?>

    interface Delegate {
        fun formatName(item: ExplorerFilterItem): String
        fun formatDetail(item: ExplorerFilterItem): String
        val remoteSearchListener: SearchListener?
    }
}
