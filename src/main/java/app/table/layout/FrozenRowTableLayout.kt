/*
 * Table layout whose frozen rows are the first frozenRowCount content rows. Its accessors expose
 * the base layout's lazy values, templates and padding under other names. The four-argument
 * constructor freezes no rows. Row padding passes through DispatchFunction and SwitchLambda, which
 * both receive this layout.
 */
package app.table.layout

import app.date.DispatchFunction
import app.explorer.filter.SwitchLambda
import tabs.TabDependencyProvider
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.TableWidgetParameters

class FrozenRowTableLayout(
    frozenRowCount: Int,
    dataSource: JSRuntimeTableDataSource,
    tableParameters: TableWidgetParameters,
    allColumns: List<JSInsightsRuntimeColumn>,
    hasSummaryRow: Boolean,
) : BaseTableLayout(frozenRowCount, dataSource, tableParameters, allColumns, hasSummaryRow), FrozenStrategy {

    /** The values table's form: no frozen rows. */
    constructor(
        dataSource: JSRuntimeTableDataSource,
        tableParameters: TableWidgetParameters,
        allColumns: List<JSInsightsRuntimeColumn>,
        hasSummaryRow: Boolean,
    ) : this(0, dataSource, tableParameters, allColumns, hasSummaryRow)

    /** The values table's row-index column: shown when the settings ask for it. */
    val showRowIndex: Boolean
        get() = tableParameters.showRowIndexColumn

    val indexHeaderText: String = ""

    val summaryLabel: String = ""

    val headerLines: Int
        get() = columnHeaderRowHeight.value

    val summaryLines: Int
        get() = summaryRowHeight.value

    val rowLines: List<Int>
        get() = contentRowHeights.value

    val summaryValues: List<String>
        get() = summaryLabels.value

    val cellPadding: Int
        get() = verticalPadding

    fun createHeaderCell(): Cell<CellContent> = headerCell

    fun createSummaryCell(): Cell<CellContent> = placeholderCell

    /**
     * The result is lines plus twice the vertical padding; a negative count is returned as given.
     */
    fun heightForLines(lines: Int): Int = addVerticalPadding(lines)

    fun borderColor(): Int = innerMajorBorderColor

    fun dividerColor(): Int = innerMinorBorderColor

    val tabDependency = lazy(TabDependencyProvider(6))

    /**
     * With frozenRowCount 2, indices 0 and 1 are frozen; with 0, no index of zero or more is
     * frozen.
     */
    override fun isFrozenRow(index: Int): Boolean = index < frozenRowCount

    /**
     * Each row is mapped once with its index and then once more. The result is cast back to rows
     * of cells without a check, so those functions must return lists of cells.
     */
    @Suppress("UNCHECKED_CAST")
    override fun preparePaddedData(original: Sequence<List<Cell<CellContent>>>): Sequence<List<Cell<CellContent>>> =
        original.mapIndexed(DispatchFunction(this, 10)).map(SwitchLambda(this, 23)) as Sequence<List<Cell<CellContent>>>
}
