package app.table.layout

import app.date.DispatchFunction
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.TableWidgetParameters

/**
 * The values table's layout: record rows under the column header, with no frozen columns; the
 * first row takes the major border under the header (DispatchFunction's row step).
 */
class RecordStrategy(
    dataSource: JSRuntimeTableDataSource,
    tableParameters: TableWidgetParameters,
    allColumns: List<JSInsightsRuntimeColumn>,
    hasSummaryRow: Boolean,
) : BaseTableLayout(0, dataSource, tableParameters, allColumns, hasSummaryRow) {

    override fun isFrozenRow(index: Int): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun preparePaddedData(original: Sequence<List<Cell<CellContent>>>): Sequence<List<Cell<CellContent>>> =
        original.mapIndexed(DispatchFunction(this, 11)) as Sequence<List<Cell<CellContent>>>
}
