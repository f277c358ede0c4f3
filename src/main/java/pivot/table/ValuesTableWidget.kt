/*
 * Builds and lays out the cell data for a values table widget. The init block picks a table
 * layout, creates the optional row-index column (header, summary and one numbered cell per row),
 * assembles a ValuesTableData, sizes the index column, measures the column widths and stores the
 * result in tableData. layoutForWidth and applySelection later read tableData and return or store
 * adjusted copies. hasSummaryRow is set once in init and decides in layoutForWidth whether the
 * index column is pinned. applyTextWrap recomputes header, summary and body row heights after
 * widths change.
 */
package pivot.table

import android.graphics.Typeface
import android.view.Gravity
import app.table.layout.BaseTableLayout
import app.table.layout.ColorDefaults
import app.table.layout.FixedStrategy
import app.table.layout.FrozenRowTableLayout
import app.table.layout.GridColumnLayout
import app.table.layout.HeaderStrategy
import app.table.layout.RecordStrategy
import app.table.layout.ShapeColumnLayout
import app.widget.TileStyle
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellMetaData
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.data.table.ValuesTableData
import com.salesforce.easdk.impl.data.table.copyWithCellHeight
import com.salesforce.easdk.impl.data.table.setWidth

/**
 * Table widget whose state lives in the inherited tableData; every method replaces it with
 * modified copies instead of changing cells in place.
 */
class ValuesTableWidget(
  resultMessage: JSRuntimeResultMessage,
  tableParameters: TableWidgetParameters,
  lightning: Boolean
) : TableWidgetBase(resultMessage, tableParameters) {

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this data source
   * exists before the init block below reads it.
   */
  val dataSource: JSRuntimeTableDataSource =
    createDataSource(VisualizationType.valuestable, dataSourceOptions)

  /**
   * Assigned exactly once, near the end of init, after the summary row has been built and
   * validated.
   */
  val hasSummaryRow: Boolean

  init {
    // The record count is passed as the row count to the grid and shape layouts.
    val size = records.size
    val fields = fields

    // Picks the layout implementation that matches the requested strategy type
    val strategy: BaseTableLayout =
      when {
        RecordStrategy::class.java.isAssignableFrom(RecordStrategy::class.java) ->
          FrozenRowTableLayout(dataSource, tableParameters, fields, lightning)
        RecordStrategy::class.java.isAssignableFrom(HeaderStrategy::class.java) ->
          GridColumnLayout(size, dataSource, tableParameters, fields, lightning) as RecordStrategy
        RecordStrategy::class.java.isAssignableFrom(FixedStrategy::class.java) -> {
          if (lightning) {
            throw UnsupportedOperationException()
          }
          ShapeColumnLayout(dataSource, tableParameters, size, fields) as RecordStrategy
        }
        else -> throw UnsupportedOperationException()
      }

    // The index-column pieces below read the row-index flag, line counts, colors and padding from
    // the layout as a FrozenRowTableLayout.
    val layout = strategy as FrozenRowTableLayout
    val showRowIndex = layout.showRowIndex

    // The header cell keeps the layout's default header styling and only swaps in the index header
    // text, a height derived from the header line count, and the border color.
    val indexColumnHeader: Cell<HeaderTextCellContent>? =
      if (!showRowIndex) {
        null
      } else {
        val headerCell = layout.createHeaderCell()
        val text = layout.indexHeaderText
        val height = layout.heightForLines(layout.headerLines)
        val content = (headerCell.cellContent as HeaderTextCellContent).copy(text = text)
        val metaData = headerCell.cellMetaData.copy(height = height, borderColor = layout.borderColor())
        Cell(content, metaData)
      }

    // Built only when the index is shown and the layout has summary values; otherwise null.
    val indexColumnSummary: Cell<TextCellContent>? =
      if (showRowIndex && layout.summaryValues.isNotEmpty()) {
        val summaryCell = layout.createSummaryCell()
        val text = layout.summaryLabel
        val height = layout.heightForLines(layout.summaryLines)
        val content = (summaryCell.cellContent as TextCellContent).copy(text = text)
        val metaData = summaryCell.cellMetaData.copy(height = height, borderColor = layout.borderColor())
        Cell(content, metaData)
      } else {
        null
      }

    val indexColumn: List<Cell<TextCellContent>> =
      if (!showRowIndex) {
        emptyList()
      } else {
        val cellParameters = layout.cellParameters
        val backgroundColor = cellParameters.backgroundColor
        val fontColor = cellParameters.fontColor
        val fontSize = cellParameters.fontSize
        // One cell per entry of rowLines, numbered from 1: the cell at index 2 shows "3". Its
        // height comes from that row's line count.
        layout.rowLines.mapIndexed { index, lines ->
          val rowNumber = (index + 1).toString()
          val textColor = TileStyle.parseColorOr(ColorDefaults.DEFAULT_FONT_COLOR, fontColor)
          val content = TextCellContent(rowNumber, Gravity.TOP or Gravity.START, textColor, fontSize, Typeface.DEFAULT)
          val height = layout.heightForLines(lines)
          val background = TileStyle.parseColorOr(ColorDefaults.DEFAULT_CELL_BACKGROUND_COLOR, backgroundColor)
          // Only the first row's top edge uses the border color; every later row uses the divider
          // color.
          val topBorder = if (index == 0) layout.borderColor() else layout.dividerColor()
          val border = layout.borderColor()
          val padding = layout.cellPadding
          Cell(content, CellMetaData(-1, height, 4, padding, background, topBorder, border))
        }
      }

    val tableLayout = strategy as BaseTableLayout
    val data =
      ValuesTableData(
        indexColumn = indexColumn,
        columnHeaderRow = tableLayout.buildColumnHeaderRow(),
        summaryRow = tableLayout.buildSummaryRow(),
        tableContent = tableLayout.buildTableContent(),
        tableUIConfig = tableLayout.buildTableUIConfig(),
        indexColumnHeader = indexColumnHeader,
        indexColumnSummary = indexColumnSummary
      )
    // Runs before summaryRow is read so that hasSummaryRow reflects validated data.
    data.validateTableSize()
    val noSummaryRow = data.summaryRow.isEmpty()
    hasSummaryRow = !noSummaryRow

    val columnsInfo = dataSource.columnsInfo
    var result =
      if (!tableParams.showRowIndexColumn) {
        data
      } else {
        // Without a summary row the index column gets a fixed default width
        val indexWidth =
          if (!noSummaryRow) {
            // Adds 8 to the calculated width: a computed width of 40 gives an index column 48
            // wide.
            widthCalculator.computeIndexColumnWidth(
              data.indexColumn,
              data.indexColumnHeader,
              data.indexColumnSummary,
              null
            ) + 8
          } else {
            48
          }
        // The header, summary and every index cell get the same width so the column lines up; a
        // missing header or summary stays null.
        val sizedHeader = data.indexColumnHeader?.setWidth(indexWidth)
        val sizedSummary = data.indexColumnSummary?.setWidth(indexWidth)
        val sizedColumn = data.indexColumn.map { it.setWidth(indexWidth) }
        data.copy(
          indexColumn = sizedColumn,
          indexColumnHeader = sizedHeader,
          indexColumnSummary = sizedSummary
        )
      }

    // Skipped in fixed-width mode. totalDesiredColumnWidth is the sum of all widths: an index
    // width of 48 with columns of 100 and 120 gives 268.
    if (tableParams.fitMode != TableWidgetParameters.FitMode.FixedWidth) {
      // The index width comes from the header, else the summary, else the first index cell; it is
      // 0 when none exists.
      val indexCell = result.indexColumnHeader ?: result.indexColumnSummary ?: result.indexColumn.firstOrNull()
      val indexWidth = indexCell?.cellMetaData?.width ?: 0
      val widths: List<Int> =
        if (data.indexColumn.isNotEmpty() && data.summaryRow.isNotEmpty()) {
          // With both an index column and a summary row, the index width is inserted at position
          // 0, ahead of the measured widths.
          measureColumnWidths(result, columnsInfo).toMutableList().apply { add(0, indexWidth) }
        } else {
          measureColumnWidths(result, columnsInfo)
        }
      result = result.copyWithColumnWidths(widths).copy(totalDesiredColumnWidth = widths.sum())
    }
    tableData = result
  }

  /**
   * Returns a laid-out copy without storing it. When the table does not fit to the given width,
   * only text wrapping is reapplied to the stored data.
   */
  override fun layoutForWidth(width: Int): TableData {
    if (!isFitToWidth(width)) {
      return applyTextWrap(tableData as ValuesTableData)
    }

    // The index column is pinned only when it is shown and there is no summary row.
    val pinIndexColumn = tableParams.showRowIndexColumn && !hasSummaryRow

    val tableData = tableData as ValuesTableData

    // Flexible widths in on-screen order: the index header width comes first, unless it is missing
    // or pinned, followed by each column header width.
    val columnWidthCells =
      sequenceOf(
              if (tableData.indexColumnHeader == null || pinIndexColumn) null
              else tableData.indexColumnHeader
            )
            .plus(tableData.columnHeaderRow)
            .filterNotNull()
            .map { it.cellMetaData.width }
            .toList()

    // A pinned index column contributes its first cell's width as the one frozen width, or 0 if it
    // has no cells.
    val frozenColumnCells =
      if (pinIndexColumn) listOf(tableData.indexColumn.firstOrNull()?.cellMetaData?.width ?: 0)
      else emptyList()

    val widths = TableLayoutCalculator.computeColumnWidths(columnWidthCells, frozenColumnCells, width)
    // Wrapping runs after the new widths are applied, so row heights are measured against the
    // final column widths.
    return applyTextWrap(tableData.copyWithColumnWidths(widths))
  }

  /**
   * Syncs each row's isSelected flags with selectedRowIndices and stores the result back into
   * tableData.
   */
  override fun applySelection() {
    val tableData = tableData as ValuesTableData
    val indexColumn: List<Cell<TextCellContent>> = tableData.indexColumn
    val content: List<TableRow> = tableData.tableContent

    val selectedRows = selectedRowIndices

    tableData.run {
      val newTableContent =
        content.mapIndexed { index, row ->
          if (selectedRows.contains(index) != row.cells.last().isSelected)
            row.copy(cells = row.cells.map { it.copy(isSelected = selectedRows.contains(index)) })
          else row
        }

      this.copy(
        tableContent = newTableContent,
        indexColumn = indexColumn.mapIndexed { index, cell -> cell.copy(isSelected = selectedRows.contains(index)) }
      )
    }.also { this.tableData = it }
  }

  /**
   * Three passes: the header row (gated by header.textWrap), the summary row and the body rows
   * (both gated by cell.textWrap). Each pass measures a whole row, index cell included, into a
   * pair. The first value becomes every cell's height and the second its maxNumOfLines, so all
   * cells in a row end up the same height.
   */
  private fun applyTextWrap(data: ValuesTableData): ValuesTableData {
    val params = tableParams
    val paddings = params.verticalPadding
    val wrapCalculator = widthCalculator

    var result = data

    if (params.header.textWrap && result.columnHeaderRow.isNotEmpty()) {
      val headerCells: List<Cell<*>> = buildList {
        addAll(result.columnHeaderRow)
        // The index header is inserted at position 0 so the measured row follows the on-screen
        // order.
        result.indexColumnHeader?.let { indexHeader -> add(0, indexHeader) }
      }
      val (atomicHeight, cellHeight) = wrapCalculator.computeRowLayout(headerCells, paddings)
      @Suppress("UNCHECKED_CAST")
      val updatedHeaderRow =
        result.columnHeaderRow.copyWithCellHeight(atomicHeight, cellHeight) as List<Cell<HeaderTextCellContent>>
      val updatedIndexHeader =
        result.indexColumnHeader?.let { indexHeader ->
          indexHeader.copy(
            cellContent = indexHeader.cellContent.copy(maxNumOfLines = cellHeight),
            cellMetaData = indexHeader.cellMetaData.copy(height = atomicHeight)
          )
        }
      result =
        result.copy(columnHeaderRow = updatedHeaderRow, indexColumnHeader = updatedIndexHeader)
    }

    if (params.cell.textWrap && result.summaryRow.isNotEmpty()) {
      val summaryCells: List<Cell<TextCellContent>> = buildList {
        addAll(result.summaryRow)
        // The index summary cell goes first, matching its position on screen.
        result.indexColumnSummary?.let { indexSummary -> add(0, indexSummary) }
      }
      val (atomicHeight, cellHeight) = wrapCalculator.computeRowLayout(summaryCells, paddings)
      @Suppress("UNCHECKED_CAST")
      val updatedSummaryRow =
        result.summaryRow.copyWithCellHeight(atomicHeight, cellHeight) as List<Cell<TextCellContent>>
      val updatedIndexSummary =
        result.indexColumnSummary?.let { indexSummary ->
          indexSummary.copy(
            cellContent = indexSummary.cellContent.copy(maxNumOfLines = cellHeight),
            cellMetaData = indexSummary.cellMetaData.copy(height = atomicHeight)
          )
        }
      result =
        result.copy(summaryRow = updatedSummaryRow, indexColumnSummary = updatedIndexSummary)
    }

    if (params.cell.textWrap) {
      // The image row height is passed only when measuring body rows, not the header or summary.
      val rowHeightStrategy = dataSource.getImageRowHeight()
      val rowHeightLayouts =
        result.tableContent.mapIndexed { rowIndex, row ->
          val indexCell = result.indexColumn.getOrNull(rowIndex)
          val valueCells = row.cells
          val allCells = if (indexCell != null) listOf(indexCell) + valueCells else valueCells
          wrapCalculator.computeRowLayout(
            allCells,
            paddings,
            rowHeightStrategy
          )
        }
      val updatedRows =
        result.tableContent.mapIndexed { rowIndex, row ->
          val (atomicHeight, cellHeight) = rowHeightLayouts[rowIndex]
          row.copy(cells = row.cells.copyWithCellHeight(atomicHeight, cellHeight))
        }
      // Index cells look up their heights by the same row index, so the index column must not be
      // longer than tableContent.
      val updatedIndexCells =
        result.indexColumn.mapIndexed { index, cell ->
          cell.copy(
            cellContent = cell.cellContent.copy(maxNumOfLines = rowHeightLayouts[index].second),
            cellMetaData = cell.cellMetaData.copy(height = rowHeightLayouts[index].first)
          )
        }
      result = result.copy(indexColumn = updatedIndexCells, tableContent = updatedRows)
    }

    return result
  }
}
