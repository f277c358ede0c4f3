/*
 * Exposes the table data source's getters as extension properties, so the table layouts can read
 * them by property name. Each property calls its getter on every read and keeps nothing, so two
 * reads can differ if the data source changes between them. A layout that needs one stable value
 * across a pass has to hold its own copy.
 */
package app.table.layout

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource

// The table data source's values under the property names the table layouts read them by.

val JSRuntimeTableDataSource.columnHeaderRowHeight: Int get() = getColumnHeaderRowHeight()

val JSRuntimeTableDataSource.summaryRowHeight: Int get() = getSummaryRowHeight()

val JSRuntimeTableDataSource.contentRowsHeight: List<Int> get() = getContentRowsHeight()

val JSRuntimeTableDataSource.columnHeaderRowDisplayValue: List<String> get() = getColumnHeaderRowDisplayValue()

val JSRuntimeTableDataSource.summaryRowDisplayValue: List<String> get() = getSummaryRowDisplayValue()

val JSRuntimeTableDataSource.contentDisplayValue: List<List<String>> get() = getContentDisplayValue()

val JSRuntimeTableDataSource.subTotalRowsIndices: List<Int> get() = getSubTotalRowsIndices()

val JSRuntimeTableDataSource.columnsInfo: List<JSRuntimeTableDataSource.ColumnInfo> get() = getColumnsInfo()

val JSRuntimeTableDataSource.cellSpanInfo: List<List<JSRuntimeTableDataSource.CellSpan>> get() = getCellSpanInfo()

val JSRuntimeTableDataSource.cellStyles: List<List<JSRuntimeTableDataSource.CellStyle>> get() = getCellStyles()
