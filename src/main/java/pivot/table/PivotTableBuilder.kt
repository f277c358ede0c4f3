/*
 * Builds the pivot table data for a runtime result in the init block, then re-lays out, reselects
 * and remeasures that stored table through getTableData and setTableData. Construction picks a
 * column layout and builds the pivot header row cell by cell. It takes the column header, summary
 * and body rows from the layout and validates the size. Unless the fit mode is FixedWidth, it then
 * replaces the column widths with calculated ones. layoutForWidth can recompute widths before it
 * measures wrapped text heights. applySelection maps each body cell to a record index through
 * selectLeft to set its selected flag.
 */
package pivot.table

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.CellMetaData
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.ImageCellContent
import com.salesforce.easdk.impl.data.table.PivotTableData
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.data.table.copyWithCellHeight
import app.table.layout.BaseTableLayout
import app.table.layout.FixedStrategy
import app.table.layout.FrozenRowTableLayout
import app.table.layout.GridColumnLayout
import app.table.layout.HeaderStrategy
import app.table.layout.RecordStrategy
import app.table.layout.ShapeColumnLayout

/**
 * Builds the whole pivot table once, during construction: the pivot header row, the column header
 * row, the summary row and the body rows. The result is stored with setTableData, and later calls
 * read it back through getTableData.
 */
class PivotTableBuilder(resultMessage: JSRuntimeResultMessage,
                        tableParameters: TableWidgetParameters) : TableWidgetBase(resultMessage, tableParameters) {
    /**
     * Created once for the pivottable visualization; the init block and wrapTextHeights both read
     * this same source.
     */
    val dataSource: JSRuntimeTableDataSource = createDataSource(VisualizationType.pivottable, lightning)

    init {
        // One frozen row per grouping; this count is passed to the layouts below.
        val frozenRowCount = groupings.size

        // picks the layout implementation that matches the requested layout type
        val layout: ShapeColumnLayout = when {
            ShapeColumnLayout::class.java.isAssignableFrom(HeaderStrategy::class.java) ->
                RecordStrategy(dataSource, tableParameters, sortedColumns, false) as ShapeColumnLayout
            ShapeColumnLayout::class.java.isAssignableFrom(FixedStrategy::class.java) ->
                FrozenRowTableLayout(frozenRowCount, dataSource, tableParameters, sortedColumns, false) as ShapeColumnLayout
            ShapeColumnLayout::class.java.isAssignableFrom(ShapeColumnLayout::class.java) ->
                GridColumnLayout(dataSource, tableParameters, frozenRowCount, sortedColumns)
            else -> throw UnsupportedOperationException()
        }
        // The chosen layout must also be a GridColumnLayout, and later a BaseTableLayout;
        // otherwise these casts throw ClassCastException.
        val gridLayout = layout as GridColumnLayout

        // Without a pivot header row the frozen row is empty; otherwise one cell is built for each
        // pivot header label.
        val frozenRow: TableRow = if (!gridLayout.hasPivotHeaderRow()) {
            TableRow(emptyList())
        } else {
            val numberOfLines = gridLayout.tableParameters.numberOfLines
            TableRow(gridLayout.pivotHeaderLabels.mapIndexed { index, label ->
                val columnInfo = gridLayout.pivotColumnsInfo.getOrElse(index) { JSRuntimeTableDataSource.ColumnInfo() }
                val cellMetaData: CellMetaData = gridLayout.headerCellTemplate().cellMetaData
                val width = columnInfo.width
                val height = gridLayout.cellHeight(gridLayout.headerRowHeight)
                // no right border on the last column or when the next cell spans into this one
                val rightBorderColor = if (index != gridLayout.columnCount() - 1) {
                    val nextSpan = gridLayout.pivotCellSpans.getOrNull(index + 1) ?: JSRuntimeTableDataSource.CellSpan.None
                    if (nextSpan == JSRuntimeTableDataSource.CellSpan.Left) null else cellMetaData.rightBorderColor
                } else null
                val metaData = cellMetaData.copy(width = width, height = height, rightBorderColor = rightBorderColor ?: 0)

                // cells covered by a span show no text
                val text = when (gridLayout.pivotCellSpans.getOrNull(index)) {
                    null, JSRuntimeTableDataSource.CellSpan.None -> label
                    else -> ""
                }

                // pivotRenderTypes is indexed directly, so it needs an entry for every label.
                val content: CellContent = when (gridLayout.pivotRenderTypes[index]) {
                    JSRuntimeTableDataSource.RenderType.Image -> ImageCellContent(
                        text,
                        (gridLayout.headerCellTemplate().cellContent as HeaderTextCellContent).gravity,
                        (gridLayout.headerCellTemplate().cellContent as HeaderTextCellContent).contentColor,
                        numberOfLines
                    )
                    JSRuntimeTableDataSource.RenderType.Bar, JSRuntimeTableDataSource.RenderType.Text -> {
                        val cellContent = gridLayout.headerCellTemplate().cellContent as HeaderTextCellContent
                        // Only the first pivot header cell carries a sort, taken from the column
                        // at frozenRowCount - 1; when there is no such column the sort is None.
                        val sort = if (index == 0) {
                            gridLayout.columns.getOrNull(gridLayout.frozenRowCount - 1)?.sort
                                ?: JSInsightsRuntimeColumn.Sort.None
                        } else JSInsightsRuntimeColumn.Sort.None
                        cellContent.copy(
                            displayValue = text,
                            maxNumOfLines = numberOfLines,
                            sort = sort,
                            isPivotRowSortCell = index == 0
                        )
                    }
                }
                Cell(content, metaData)
            })
        }

        val headerRow: List<Cell<HeaderTextCellContent>> = gridLayout.buildHeaderCells()

        val baseLayout = layout as BaseTableLayout

        val content = baseLayout.buildContentCells()

        val bodyRows = baseLayout.buildBodyCells()

        val uiConfig = baseLayout.getTableUIConfig()

        val tableData = PivotTableData(
            pivotHeaderRow = frozenRow,
            columnHeaderRow = headerRow,
            summaryRow = content,
            tableContent = bodyRows,
            tableUIConfig = uiConfig,
            isPivoting = dataSource.isPivoting(),
            pivotIndexToRecordIndexTable = gridLayout.pivotIndexToRecordIndexTable
        )
        // Validation runs on the table before any column widths are replaced.
        tableData.validateTableSize()

        // FixedWidth keeps the layout widths. Every other mode recalculates them from the table
        // and the source's column info and stores their sum as the desired total width.
        val adjustedTableData = when (tableParameters.fitMode) {
            TableWidgetParameters.FitMode.FixedWidth -> {
                tableData
            }
            else -> {
                val widths = calculateColumnWidths(tableData, dataSource.columnsInfo)
                val updatedColumns = tableData.copyWithColumnWidths(widths)
                updatedColumns.copy(
                    totalDesiredColumnWidth = widths.sum() // total table width
                )
            }
        }
        setTableData(adjustedTableData)
    }

    override fun layoutForWidth(frozenRowCount: Int): TableData {
        // When the table does not fit to width, only the text heights are remeasured, on the
        // current widths.
        if (!isFitToWidth(frozenRowCount)) {
            return wrapTextHeights(getTableData() as PivotTableData)
        }
        // Widths are read from the column header row. Heights are measured only after the new
        // widths are applied, so the measurement uses the adjusted cells.
        val widths = (getTableData() as PivotTableData).columnHeaderRow.map { it.cellMetaData.width }
        val adjustedWidths = TableLayoutCalculator.computeColumnWidths(widths, emptyList(), frozenRowCount)
        return wrapTextHeights((getTableData() as PivotTableData).copyWithColumnWidths(adjustedWidths))
    }

    override fun applySelection() {
        // Selection is recomputed for every body cell from selectedRowIndices, so cells that are
        // no longer selected are cleared as well.
        val tableData = getTableData() as PivotTableData
        val rows = tableData.tableContent.mapIndexed { rowIndex, row ->
            row.copy(cells = row.cells.mapIndexed { columnIndex, cell ->
                cell.copy(isSelected = selectedRowIndices.contains(selectLeft(rowIndex, columnIndex)))
            })
        }
        setTableData(tableData.copy(tableContent = rows))
    }

    /**
     * Maps a body cell to a record index. The column index, passed as spaceAvailable, is shifted
     * by groupings.size - 1 and looked up in that row's entry of pivotIndexToRecordIndexTable.
     * With two groupings, column 3 reads entry 2; a missing row or entry gives -1.
     */
    override fun selectLeft(rowNum: Int, spaceAvailable: Int): Int {
        val groupingOffset = groupings.size - 1
        val recordIndices = (getTableData() as PivotTableData).pivotIndexToRecordIndexTable.getOrNull(rowNum)
        return recordIndices?.getOrNull(spaceAvailable - groupingOffset) ?: -1
    }

    /**
     * Update table data with measured text heights for the rows/cells whose text wraps.
     * @param tableData PivotTableData - original table
     * @return PivotTableData - table with updated cell heights
     */
    fun wrapTextHeights(tableData: PivotTableData): PivotTableData {
        val config = tableParameters

        // The pivot header row is measured only when headers wrap and the source is pivoting, and
        // the pivot column image row height is added.
        val headerRowMeasured = if (config.header.textWrap && dataSource.isPivoting()) {
            val extraHeight = dataSource.getPivotColumnImageRowHeight()
            val (heights, width) = widthCalculator.computeRowLayout(tableData.pivotHeaderRow.cells, config.verticalPadding, extraHeight)
            TableRow(tableData.pivotHeaderRow.cells.copyWithCellHeight(heights, width))
        } else tableData.pivotHeaderRow

        // The column header and summary rows are left unchanged when they are empty or their wrap
        // setting is off.
        val columnHeaderRowMeasured = if (config.header.textWrap && tableData.columnHeaderRow.isNotEmpty()) {
            val (heights, width) = widthCalculator.computeRowLayout(tableData.columnHeaderRow, config.verticalPadding)
            tableData.columnHeaderRow.copyWithCellHeight(heights, width) as List<Cell<HeaderTextCellContent>>
        } else tableData.columnHeaderRow

        val summaryRowMeasured = if (config.cell.textWrap && tableData.summaryRow.isNotEmpty()) {
            val (heights, width) = widthCalculator.computeRowLayout(tableData.summaryRow, config.verticalPadding)
            tableData.summaryRow.copyWithCellHeight(heights, width) as List<Cell<TextCellContent>>
        } else tableData.summaryRow

        // Each body row is measured separately with the image row height added, so every row gets
        // its own heights.
        val tableContentMeasured = if (config.cell.textWrap) {
            val extraHeight = dataSource.getImageRowHeight()
            tableData.tableContent.map {
                val (heights, width) = widthCalculator.computeRowLayout(it.cells, config.verticalPadding, extraHeight)
                it.copy(cells = it.cells.copyWithCellHeight(heights, width))
            }
        } else tableData.tableContent

        // Returns a copy in which rows whose wrap setting is off keep their existing heights.
        return tableData.copy(
            pivotHeaderRow = headerRowMeasured,
            columnHeaderRow = columnHeaderRowMeasured,
            summaryRow = summaryRowMeasured,
            tableContent = tableContentMeasured,
        )

    }
}
