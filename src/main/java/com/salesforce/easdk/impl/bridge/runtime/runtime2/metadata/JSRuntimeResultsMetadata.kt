/*
 * Wraps a script-side results metadata object and turns its column queries into lists of
 * JSInsightsRuntimeColumn. Each query is forwarded as a method call on the object. mapToColumns
 * converts array results element by element, and the has-methods return the result's truthiness.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import app.scripting.JsValue

open class JSRuntimeResultsMetadata(val jsValue: JsValue) {
    /**
     * Reads by index from 0 up to length minus 1, so an empty array gives an empty list.
     */
    private fun mapToColumns(array: JsValue) =
        (0 until array.length).map { JSInsightsRuntimeColumn(array.getItem(it)) }

    fun getColumns(
        columnType: JSInsightsRuntimeColumnType,
        removeCompoundParts: Boolean = false
    ) = mapToColumns(jsValue.callMethod("getColumns", columnType.jsValue(), removeCompoundParts))

    fun getGroupings(removeCompoundParts: Boolean = false): List<JSInsightsRuntimeColumn> {
        var groupings = jsValue.callMethod("getGroupings")
        // Compound parts are stripped by a second script call on the groupings, unlike getColumns,
        // which passes the flag through.
        if (removeCompoundParts) {
            groupings = jsValue.callMethod("_removeCompoundParts", groupings)
        }
        return mapToColumns(groupings)
    }

    fun getUngroupedColumns() = mapToColumns(jsValue.callMethod("getUngroupedColumns"))

    fun hasCombinedGroupingColumn(name: String) =
        jsValue.callMethod("hasCombinedGroupingColumn", name).isTrue

    fun hasGroupingColumn(name: String) = jsValue.callMethod("hasGroupingColumn", name).isTrue

    fun hasSubTotals() = jsValue.callMethod("hasSubtotals").isTrue

    fun hasSummaryTotals() = jsValue.callMethod("hasSummaryTotals").isTrue
}
