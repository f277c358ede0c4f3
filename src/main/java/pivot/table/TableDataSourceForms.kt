package pivot.table

import app.table.layout.BaseTableLayout
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellMetaData
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.TableUIConfig
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent

/** The table widgets read the data source's column info as a property. */
internal val JSRuntimeTableDataSource.columnsInfo: List<JSRuntimeTableDataSource.ColumnInfo>
    get() = getColumnsInfo()

/** The values table's names for the widget's settings and columns (the pivot builder's groupings and sortedColumns). */
internal val TableWidgetBase.tableParams: TableWidgetParameters
    get() = tableParameters

internal val TableWidgetBase.dataSourceOptions: Boolean
    get() = lightning

internal val TableWidgetBase.records: List<JSInsightsRuntimeColumn>
    get() = groupings

internal val TableWidgetBase.fields: List<JSInsightsRuntimeColumn>
    get() = sortedColumns

/** The values table's names for the layout's rows (the pivot builder's names). */
internal fun BaseTableLayout.buildColumnHeaderRow(): List<Cell<HeaderTextCellContent>> = buildHeaderCells()

internal fun BaseTableLayout.buildSummaryRow(): List<Cell<TextCellContent>> = buildContentCells()

internal fun BaseTableLayout.buildTableContent(): List<TableRow> = buildBodyCells()

internal fun BaseTableLayout.buildTableUIConfig(): TableUIConfig = getTableUIConfig()

/** The index column is as wide as its widest cell, the header and summary cells included. */
internal fun TableLayoutCalculator.computeIndexColumnWidth(
    column: List<Cell<*>>,
    header: Cell<*>?,
    summary: Cell<*>?,
    other: Cell<*>?
): Int = maxWidth(column, header, summary, other)

/** The index column's cells are copied with their text under the name `text`. */
internal fun HeaderTextCellContent.copy(text: String): HeaderTextCellContent = copy(displayValue = text)

internal fun TextCellContent.copy(text: String): TextCellContent = copy(displayValue = text)

/** One border colour for both the top and the right border. */
internal fun CellMetaData.copy(height: Int, borderColor: Int): CellMetaData =
    copy(height = height, topBorderColor = borderColor, rightBorderColor = borderColor)

/** The built table, read and replaced as a property by the values table. */
internal var TableWidgetBase.tableData: TableData
    get() = getTableData()
    set(value) = setTableData(value)
