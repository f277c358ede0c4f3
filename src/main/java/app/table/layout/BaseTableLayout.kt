/*
 * Turns a table data source and widget settings into the cells a table widget draws: a header row,
 * an optional summary row and the content rows. Each derived value sits in a Lazy whose
 * initializer is a CellDataSupplier that picks one source by its mode number, so the value is
 * computed on first read and then reused. headerCells and summaryCells copy a shared template cell
 * for each column and fill in the label, width and padded height. contentRows passes each row's
 * labels through RowCellMapper mode 1, hands the rows to the subclass's preparePaddedData, then
 * wraps each one in a TableRow with RowCellMapper mode 0.
 */
package app.table.layout

import android.view.Gravity
import app.widget.TileStyle
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.TableUIConfig
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent

/**
 * Shared layout structure and data-preparation helpers for table layouts.
 */
abstract class BaseTableLayout(
    val frozenRowCount: Int,
    val dataSource: JSRuntimeTableDataSource,
    val tableParameters: TableWidgetParameters,
    val allColumns: List<JSInsightsRuntimeColumn>,
    val hasSummaryRow: Boolean,
) {
    /**
     * Read these Lazy values only after construction ends. Their suppliers read headerParameters,
     * cellParameters and verticalPadding, which are assigned below these fields. Column info i
     * belongs to header label i and to allColumns entry i.
     */
    val columnInfos: Lazy<List<JSRuntimeTableDataSource.ColumnInfo>> = lazy(CellDataSupplier(this, 8))
    val rowCellStyles: Lazy<List<List<JSRuntimeTableDataSource.CellStyle>>> = lazy(CellDataSupplier(this, 15))
    val columnHeaderRowHeight: Lazy<Int> = lazy(CellDataSupplier(this, 0))
    val summaryRowHeight: Lazy<Int> = lazy(CellDataSupplier(this, 1))
    val contentRowHeights: Lazy<List<Int>> = lazy(CellDataSupplier(this, 2))
    val columnHeaderLabels: Lazy<List<String>> = lazy(CellDataSupplier(this, 3))
    val summaryLabels: Lazy<List<String>> = lazy(CellDataSupplier(this, 4))
    val contentLabels: Lazy<List<List<String>>> = lazy(CellDataSupplier(this, 5))
    val subTotalRowIndices: Lazy<List<Int>> = lazy(CellDataSupplier(this, 6))
    /**
     * Comes from the size of the first content row, so a table with headers but no content rows
     * reports 0 columns.
     */
    val columnCount: Lazy<Int> = lazy(CellDataSupplier(this, 7))
    val cellSpans: Lazy<List<List<JSRuntimeTableDataSource.CellSpan>>> = lazy(CellDataSupplier(this, 9))
    val headerParameters: TableWidgetParameters.CellParameters = tableParameters.header
    val cellParameters: TableWidgetParameters.CellParameters = tableParameters.cell
    val backgroundColor: Lazy<Int> = lazy(CellDataSupplier(this, 10))
    val majorBorderColor: Lazy<Int> = lazy(CellDataSupplier(this, 11))
    val minorBorderColor: Lazy<Int> = lazy(CellDataSupplier(this, 12))
    val verticalPadding: Int = tableParameters.verticalPadding
    val headerTemplate: Lazy<Cell<CellContent>> = lazy(CellDataSupplier(this, 13))
    val summaryTemplate: Lazy<Cell<CellContent>> = lazy(CellDataSupplier(this, 14))

    companion object {
        @JvmStatic
        fun getAlignmentGravity(alignment: JSRuntimeTableDataSource.Alignment): Int = when (alignment) {
            JSRuntimeTableDataSource.Alignment.Left -> Gravity.TOP or Gravity.START
            JSRuntimeTableDataSource.Alignment.Center -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            JSRuntimeTableDataSource.Alignment.Right -> Gravity.TOP or Gravity.END
        }
    }

    /**
     * The cast to HeaderTextCellContent holds while headerTemplate comes from supplier mode 13. A
     * missing column info falls back to a default ColumnInfo, and a missing column sorts as None.
     * The last column's right border is cleared, but with no content rows totalColumns() is 0, so
     * i never equals -1 and every header cell keeps its right border.
     */
    open fun headerCells(): List<Cell<CellContent>> =
        columnHeaderLabels.value.mapIndexed { i, label ->
            val allCols = columnInfos.value
            val info = allCols.getOrNull(i) ?: JSRuntimeTableDataSource.ColumnInfo()
            val headerContent = headerCell.cellContent as HeaderTextCellContent
            val sort = allColumns.getOrNull(i)?.sort ?: JSInsightsRuntimeColumn.Sort.None
            val content = headerContent.copy(displayValue = label, sort = sort, isCustomFormulaColumn = info.isCustomFormula)
            val metaData = headerCell.cellMetaData
            Cell<CellContent>(
                content,
                metaData.copy(
                    width = info.width,
                    height = addVerticalPadding(columnHeaderRowHeight.value),
                    rightBorderColor = if (i != totalColumns() - 1) metaData.rightBorderColor else 0
                )
            )
        }

    /**
     * Builds one cell per summary label from the summary template, aligned like its column; with
     * no labels there is no summary row.
     */
    fun summaryCells(): List<Cell<CellContent>> {
        if (summaryLabels.value.isEmpty()) {
            return emptyList()
        }
        return summaryLabels.value.mapIndexed { i, label ->
            val allCols = columnInfos.value
            val info = allCols.getOrNull(i) ?: JSRuntimeTableDataSource.ColumnInfo()
            val content = (placeholderCell.cellContent as TextCellContent).copy(displayValue = label, gravity = getAlignmentGravity(info.alignment))
            val metaData = placeholderCell.cellMetaData
            Cell<CellContent>(
                content,
                metaData.copy(
                    width = info.width,
                    height = addVerticalPadding(summaryRowHeight.value),
                    rightBorderColor = if (i == totalColumns() - 1) 0 else metaData.rightBorderColor
                )
            )
        }
    }

    /**
     * Row i's labels become cells using height, style and span entry i. The TableRow subtotal flag
     * is then looked up by each row's position in the sequence that preparePaddedData returns. The
     * sequence is lazy, so nothing runs until toList.
     */
    fun contentRows(): List<TableRow> =
        preparePaddedData(contentLabels.value.asSequence().mapIndexed(RowCellMapper<List<Cell<CellContent>>>(this, 1)))
            .mapIndexed(RowCellMapper<TableRow>(this, 0))
            .toList()

    // The parts of a table's data under the names the table widgets build it by.
    @Suppress("UNCHECKED_CAST")
    fun buildHeaderCells(): List<Cell<HeaderTextCellContent>> = headerCells() as List<Cell<HeaderTextCellContent>>

    @Suppress("UNCHECKED_CAST")
    fun buildContentCells(): List<Cell<TextCellContent>> = summaryCells() as List<Cell<TextCellContent>>

    fun buildBodyCells(): List<TableRow> = contentRows()

    fun getTableUIConfig(): TableUIConfig = tableUIConfig()

    /**
     * The minor border default from ColorDefaults is passed as the fallback for tableBorderColor.
     */
    fun tableUIConfig(): TableUIConfig =
        TableUIConfig(
            TileStyle.parseColorOr(ColorDefaults.DEFAULT_MINOR_BORDER_COLOR, tableParameters.tableBorderColor),
            tableParameters.tableBorderWidth
        )

    val headerCell: Cell<CellContent>
        get() = headerTemplate.value

    val placeholderCell: Cell<CellContent>
        get() = summaryTemplate.value

    // Negative heights are passed through unchanged.
    fun addVerticalPadding(height: Int): Int {
        if (height < 0) {
            return height
        }
        // For example, a verticalPadding of 6 turns a height of 20 into 6 * 2 + 20 = 32.
        return verticalPadding * 2 + height
    }

    val innerMajorBorderColor: Int
        get() = majorBorderColor.value

    val innerMinorBorderColor: Int
        get() = minorBorderColor.value

    fun totalColumns(): Int = columnCount.value

    /**
     * RowCellMapper also calls this with column indices when it chooses cell backgrounds.
     */
    abstract fun isFrozenRow(index: Int): Boolean

    /**
     * Where this returns true for a column index, RowCellMapper gives that cell the summary
     * template's blended background instead of the row color.
     */
    open fun hasCustomBackground(index: Int): Boolean = false

    /**
     * Receives every content row already built into cells and returns the rows to show;
     * contentRows then numbers the result to find subtotal rows.
     */
    abstract fun preparePaddedData(original: Sequence<List<Cell<CellContent>>>): Sequence<List<Cell<CellContent>>>

    /** The row's cells with the major border on top, where they have a top border. */
    @Suppress("UNCHECKED_CAST")
    fun withTopBorders(cells: List<Cell<*>>): List<Cell<CellContent>> = (cells as List<Cell<CellContent>>).withMajorTopBorder()

    // Cells that have a top border get the major border color instead.
    fun List<Cell<CellContent>>.withMajorTopBorder(): List<Cell<CellContent>> =
        map { cell ->
            cell.copy(
                cellMetaData = cell.cellMetaData.copy(
                    topBorderColor = if (cell.cellMetaData.topBorderColor == 0) 0 else innerMajorBorderColor
                )
            )
        }
}
