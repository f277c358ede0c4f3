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
class GridColumnLayout(
    dataSource: JSRuntimeTableDataSource,
    tableParameters: TableWidgetParameters,
    frozenRowCount: Int,
    allColumns: List<JSInsightsRuntimeColumn>,
) : BaseTableLayout(frozenRowCount, dataSource, tableParameters, allColumns, false) {

    /** Whether the columns are pivoted, so header cells span the pivoted columns. */
    val isSpanned: Boolean
        get() = dataSource.isPivoting()

    override fun isFrozenRow(index: Int): Boolean = index < frozenRowCount

    @Suppress("UNCHECKED_CAST")
    override fun preparePaddedData(original: Sequence<List<Cell<CellContent>>>): Sequence<List<Cell<CellContent>>> =
        original.map(SwitchLambda(this, 24)) as Sequence<List<Cell<CellContent>>>
}
