package app.table.layout

import app.explorer.filter.SwitchLambda
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.TableWidgetParameters

/**
 * The pivot table's layout: the grouping columns stay frozen at the left, and a row that starts a
 * new group takes the major border on top (SwitchLambda's row step).
 */
class GridColumnLayout : BaseTableLayout {

    constructor(
        dataSource: JSRuntimeTableDataSource,
        tableParameters: TableWidgetParameters,
        frozenRowCount: Int,
        allColumns: List<JSInsightsRuntimeColumn>,
    ) : super(frozenRowCount, dataSource, tableParameters, allColumns, false)

    /** The values table's form: the frozen row count first. */
    constructor(
        frozenRowCount: Int,
        dataSource: JSRuntimeTableDataSource,
        tableParameters: TableWidgetParameters,
        allColumns: List<JSInsightsRuntimeColumn>,
        hasSummaryRow: Boolean,
    ) : super(frozenRowCount, dataSource, tableParameters, allColumns, hasSummaryRow)

    /** Whether the columns are pivoted, so header cells span the pivoted columns. */
    val isSpanned: Boolean
        get() = dataSource.isPivoting()

    /** The pivot header row (pivoted column values), shown only while pivoting. */
    fun hasPivotHeaderRow(): Boolean = isSpanned

    val pivotHeaderLabels: List<String> by lazy { dataSource.getPivotHeaderRowDisplayValue() }

    /** The pivot header cells take the same widths as the column header cells below them. */
    val pivotColumnsInfo: List<JSRuntimeTableDataSource.ColumnInfo>
        get() = columnInfos.value

    val pivotCellSpans: List<JSRuntimeTableDataSource.CellSpan> by lazy { dataSource.getPivotRowCellSpanInfo() }

    val pivotRenderTypes: List<JSRuntimeTableDataSource.RenderType> by lazy { dataSource.getPivotColumnRenderTypes() }

    val headerRowHeight: Int by lazy { dataSource.getPivotRowHeight() }

    val columns: List<JSInsightsRuntimeColumn>
        get() = allColumns

    /** One row of record indices per body row while pivoting; empty otherwise (PivotTableData checks both). */
    val pivotIndexToRecordIndexTable: List<List<Int>> by lazy {
        if (dataSource.isPivoting()) dataSource.getRecordIndexForPivotTable() else emptyList()
    }

    fun headerCellTemplate(): Cell<CellContent> = headerCell

    fun cellHeight(height: Int): Int = addVerticalPadding(height)

    fun columnCount(): Int = columnCount.value

    override fun isFrozenRow(index: Int): Boolean = index < frozenRowCount

    @Suppress("UNCHECKED_CAST")
    override fun preparePaddedData(original: Sequence<List<Cell<CellContent>>>): Sequence<List<Cell<CellContent>>> =
        original.map(SwitchLambda(this, 24)) as Sequence<List<Cell<CellContent>>>
}
