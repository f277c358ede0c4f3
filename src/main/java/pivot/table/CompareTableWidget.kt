/*
 * Builds a comparison table from a query result and keeps it laid out and selected. Construction
 * creates a runtime data source and picks a layout object. The layout builds the header, content
 * and body cells and a UI config. Column widths are measured unless the fit mode is FixedWidth,
 * and the result is stored with setTableData. After that, layoutForWidth returns a width-fitted,
 * text-wrapped copy without storing it, and applySelection replaces the stored data with rows
 * whose flags follow selectedRowIndices.
 */
package pivot.table

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CompareTableData
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.data.table.copyWithCellHeight
import app.table.layout.BaseTableLayout
import layout.FrozenRowLayoutType
import app.table.layout.FrozenRowTableLayout
import app.table.layout.columnsInfo
import app.table.layout.GridColumnLayout
import layout.GridColumnLayoutType
import layout.RecordLayoutType
import app.table.layout.RecordStrategy

/** Comparison table widget. */
internal class CompareTableWidget(
    resultMessage: JSRuntimeResultMessage,
    tableParameters: TableWidgetParameters,
    isLightning: Boolean,
) : TableWidgetBase(resultMessage, tableParameters) {
    /**
     * Built from the parsed result that the base class initializers have already produced; layout,
     * width measuring and image row heights all read from it.
     */
    private val dataSource = createDataSource(VisualizationType.comparisontable, lightning)

    init {
        // The layout class is picked by which layout type is assignable from the requested one
        val layoutResult: FrozenRowLayoutType = when {
            FrozenRowLayoutType::class.java.isAssignableFrom(RecordLayoutType::class.java) ->
                RecordStrategy(dataSource, tableParameters, sortedColumns, isLightning) as FrozenRowLayoutType
            FrozenRowLayoutType::class.java.isAssignableFrom(FrozenRowLayoutType::class.java) ->
                FrozenRowTableLayout(groupings.size, dataSource, tableParameters, sortedColumns, isLightning)
            FrozenRowLayoutType::class.java.isAssignableFrom(GridColumnLayoutType::class.java) -> {
                // Lightning tables get no grid column layout; this branch throws
                // UnsupportedOperationException instead.
                if (isLightning) throw UnsupportedOperationException()
                GridColumnLayout(dataSource, tableParameters, groupings.size, sortedColumns) as FrozenRowLayoutType
            }
            else -> throw UnsupportedOperationException()
        }
        // The cast reaches the cell-building methods; a layout that is not a BaseTableLayout fails
        // here with ClassCastException.
        val layout = layoutResult as BaseTableLayout
        var data = CompareTableData(
            layout.buildHeaderCells(),
            layout.buildContentCells(),
            layout.buildBodyCells(),
            layout.getTableUIConfig()
        )
        data.validateTableSize()
        if (tableParameters.fitMode != TableWidgetParameters.FitMode.FixedWidth) {
            val widths = calculateColumnWidths(data, dataSource.columnsInfo)
            // totalDesiredColumnWidth is the sum of the measured widths, e.g. 100 + 80 + 60 = 240,
            // which isFitToWidth compares with the widget width under FillParent.
            data = data.copyWithColumnWidths(widths).copy(totalDesiredColumnWidth = widths.sum())
        }
        // Must run inside init: getTableData throws until a value is stored, and every later
        // method starts from it.
        setTableData(data)
    }

    /**
     * Fits the column widths to [widthInPixels] when the fit mode asks for it, then applies
     * text wrapping to the header, summary and content rows.
     */
    override fun layoutForWidth(widthInPixels: Int): TableData {
        if (!isFitToWidth(widthInPixels)) return applyTextWrap(getTableData() as CompareTableData)

        // Widths are read back from the header cells, one per column, so fitting always starts
        // from the stored widths.
        val columnWidths = (getTableData() as CompareTableData).columnHeaderRow.map { it.cellMetaData.width }
        val secondPassWidths = TableLayoutCalculator.computeColumnWidths(
            columnWidths,
            emptyList(),
            widthInPixels
        )
        // The fitted copy is returned but not stored, so a later call with another width starts
        // again from the unchanged stored widths.
        return applyTextWrap((getTableData() as CompareTableData).copyWithColumnWidths(secondPassWidths))
    }

    /**
     * Rebuilds content rows so that the body cells of selected rows have
     * [Cell.isSelected] = true. Group columns and subtotal rows are never selected.
     */
    override fun applySelection() {
        val formattedRows = (getTableData() as CompareTableData).tableContent
        val groupCount = groupings.size
        val selected = selectedRowIndices
        val data = getTableData() as CompareTableData

        setTableData(data.copy(tableContent = formattedRows.mapIndexed { rowIdx, row ->
                val isSelected = rowIdx in selected
                // The last cell's flag stands for the whole row; a row that already matches is
                // returned as is. A row with no cells makes last() throw NoSuchElementException.
                if (isSelected == row.cells.last().isSelected) return@mapIndexed row
                val isSubTotalRow = row.isSubTotalRow
                // Columns before groupCount hold groupings and stay unselected: with two
                // groupings, a selected five-cell row gets cells 2 to 4 selected and cells 0 and 1
                // not, and a subtotal row gets none.
                row.copy(cells = row.cells.mapIndexed { colIdx, cell ->
                    cell.copy(isSelected = !isSubTotalRow && colIdx >= groupCount && isSelected)
                })
            }))
    }

    /**
     * The header row wraps under header.textWrap, while the summary and content rows wrap under
     * cell.textWrap. computeRowLayout gives each measured row a one-line height and a wrapped
     * height, and copyWithCellHeight applies them to the cells. The casts restore the row's cell
     * content type on the results.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyTextWrap(data: CompareTableData): CompareTableData {
        val headerRow = if (tableParameters.header.textWrap && data.columnHeaderRow.isNotEmpty()) {
            val (oneLineH, wrappedH) = widthCalculator.computeRowLayout(
                data.columnHeaderRow, tableParameters.verticalPadding
            )
            data.columnHeaderRow.copyWithCellHeight(oneLineH, wrappedH) as List<Cell<HeaderTextCellContent>>
        } else data.columnHeaderRow

        val summaryRow = if (tableParameters.cell.textWrap && data.summaryRow.isNotEmpty()) {
            val (oneLineH, wrappedH) = widthCalculator.computeRowLayout(
                data.summaryRow, tableParameters.verticalPadding
            )
            data.summaryRow.copyWithCellHeight(oneLineH, wrappedH) as List<Cell<TextCellContent>>
        } else data.summaryRow

        val content = if (tableParameters.cell.textWrap) {
            val imageRowHeight = dataSource.getImageRowHeight()
            // Each content row is measured on its own, so heights can differ per row; the image
            // row height is read once and given to every row.
            data.tableContent.map { row ->
                val (oneLineH, wrappedH) = widthCalculator.computeRowLayout(
                    row.cells, tableParameters.verticalPadding, imageRowHeight
                )
                row.copy(cells = row.cells.copyWithCellHeight(oneLineH, wrappedH))
            }
        } else data.tableContent

        return data.copy(columnHeaderRow = headerRow, summaryRow = summaryRow, tableContent = content)
    }
}
