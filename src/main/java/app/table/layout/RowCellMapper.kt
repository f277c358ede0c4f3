/*
 * Does the per-row work of BaseTableLayout.contentRows, chosen by mode. Mode 1 takes a row index
 * and that row's labels and builds one cell per label from the owner's row heights, cell styles,
 * column info, row colors and spans. Mode 0 takes a row index and the finished cells and marks the
 * TableRow as a subtotal when the index is in subTotalRowIndices. Arguments arrive as Any? and are
 * cast, so callers must pass an Int index and the list type the mode expects.
 */
package app.table.layout

import app.widget.TileStyle
import android.graphics.Typeface
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.CellMetaData
import com.salesforce.easdk.impl.data.table.ImageCellContent
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.TextCellContent

/**
 * Turns the labels of one content row into its cells (mode 1),
 * or wraps the cells of one row into a [TableRow] (mode 0).
 */
class RowCellMapper<R>(private val owner: BaseTableLayout, private val mode: Int) : Function2<Any?, Any?, R> {
@Suppress("UNCHECKED_CAST")
override fun invoke(index: Any?, items: Any?): R {
    return when(mode) {
        0 -> {
            val rowIndex = index as Int
            val cells = items as List<Cell<CellContent>>
            // Here the index is the row's position after preparePaddedData, not its position in
            // contentLabels.
            val isSubtotal = rowIndex in owner.subTotalRowIndices.value

            TableRow(cells, isSubtotal)
        }
        else -> {
            val rowIndex = index as Int
            val rawCells = items as List<String>

            // A row with no height entry uses 40, which addVerticalPadding increases further.
            val rowHeight = owner.contentRowHeights.value.getOrNull(rowIndex) ?: 40

            // When the row has no style entries, rowBackgroundColors below is empty and every cell
            // falls back to defaultBg through getOrElse, not to the row color.
            val cellStyles = owner.rowCellStyles.value.getOrNull(rowIndex) ?: emptyList()

            val allCols = owner.columnInfos.value
            val fontColor = owner.cellParameters.fontColor
            val fontSize = owner.cellParameters.fontSize
            val numberOfLines = owner.tableParameters.numberOfLines
            val lightning = owner.tableParameters.isLightning
            val isSubtotal = rowIndex in owner.subTotalRowIndices.value
            val defaultBg = owner.backgroundColor.value

            // Compute the striped background once per row rather than once per cell.
            // Even row indices use oddRowColor, odd row indices use evenRowColor.
            val rowBg = if (rowIndex % 2 == 0) TileStyle.parseColorOr(defaultBg, owner.tableParameters.oddRowColor)
                        else TileStyle.parseColorOr(defaultBg, owner.tableParameters.evenRowColor)

            // Frozen columns start from the default background instead of the striped one.
            val rowBackgroundColors: List<Int> = cellStyles.mapIndexed { colIndex, style ->
                TileStyle.parseColorOr(if (owner.isFrozenRow(colIndex)) defaultBg else rowBg, style.backgroundColor)
            }

            val rowSpans: List<JSRuntimeTableDataSource.CellSpan>? = owner.cellSpans.value.getOrNull(rowIndex)

            val cells: List<Cell<CellContent>> = rawCells.mapIndexed { cellIdx, label ->
                val colInfo: JSRuntimeTableDataSource.ColumnInfo     = allCols.getOrNull(cellIdx) ?: JSRuntimeTableDataSource.ColumnInfo()
                val cellStyle: JSRuntimeTableDataSource.CellStyle     = cellStyles.getOrNull(cellIdx) ?: JSRuntimeTableDataSource.CellStyle()
                // Only the exact string bold gives a bold face; any other weight, or none, is
                // regular.
                val boldStyle = when {
                    cellStyle.fontWeight == "bold" -> Typeface.DEFAULT_BOLD
                    else -> Typeface.DEFAULT
                }

                // Resolve text color with priority: action color, cell style color, cell font color.
                var textColor = TileStyle.parseColorOr(ColorDefaults.DEFAULT_FONT_COLOR, cellStyle.color ?: fontColor)
                // On Lightning, the action color replaces the resolved color for action columns,
                // except in subtotal rows.
                if (lightning && !isSubtotal && (colInfo.hasAction)) textColor = ColorDefaults.ACTION_FONT_COLOR
                // hasCustomBackground is false in the base class; where a subclass returns true,
                // the cell takes the summary template's blended background.
                val cellBackgroundColor = if (owner.hasCustomBackground(cellIdx)) owner.placeholderCell.cellMetaData.backgroundColor else rowBackgroundColors.getOrElse(cellIdx) { defaultBg }

                // Only the first cell of a span keeps its text.
                val cellSpanValue: JSRuntimeTableDataSource.CellSpan? = rowSpans?.getOrNull(cellIdx)
                // A cell with no span information keeps its label as well.
                val text = when (cellSpanValue) {
                    null, JSRuntimeTableDataSource.CellSpan.RightSideOfStart -> label
                    else -> ""
                }
                val alignment = BaseTableLayout.getAlignmentGravity(colInfo.alignment)
                // Image cells carry no font size, typeface or action flag; Bar columns are drawn
                // as text cells.
                val content: CellContent = when (colInfo.renderType) {
                    JSRuntimeTableDataSource.RenderType.Image -> ImageCellContent(text, alignment, textColor, numberOfLines)
                    JSRuntimeTableDataSource.RenderType.Text, JSRuntimeTableDataSource.RenderType.Bar -> TextCellContent(text, alignment, textColor, fontSize, boldStyle, numberOfLines, colInfo.hasAction)
                }

                val width = colInfo.width
                val height = owner.addVerticalPadding(rowHeight)
                val topBorderColor = owner.innerMinorBorderColor
                val rightBorderColor = owner.innerMinorBorderColor
                // Build the cell with its per-cell metadata (width, height, colors),
                // then override the top/right border colors using span information.
                val cellWithMetaData = Cell<CellContent>(
                    content,
                    CellMetaData(width, height, 4, owner.verticalPadding, cellBackgroundColor, topBorderColor, rightBorderColor)
                )
                val currentCellSpanValue: JSRuntimeTableDataSource.CellSpan? = rowSpans?.getOrNull(cellIdx)
                val nextCellSpanValue: JSRuntimeTableDataSource.CellSpan? = rowSpans?.getOrNull(cellIdx + 1)
                // Example: spans [RightSideOfStart, RightSideOfSpan, null] in a three-column
                // table. Cell 0 loses its right border because the next cell is RightSideOfSpan.
                // Cell 1 keeps its right border. Cell 2 loses its right border because it is the
                // last column. No cell loses its top border.
                val overrideNoTopBorder: Boolean = currentCellSpanValue == JSRuntimeTableDataSource.CellSpan.LeftSideOfStart || currentCellSpanValue == JSRuntimeTableDataSource.CellSpan.LeftSideOfSpan
                val newTopBorderColor = if (overrideNoTopBorder) 0 else cellWithMetaData.cellMetaData.topBorderColor
                val overrideNoRightBorder: Boolean = nextCellSpanValue == JSRuntimeTableDataSource.CellSpan.LeftSideOfSpan || nextCellSpanValue == JSRuntimeTableDataSource.CellSpan.RightSideOfSpan || cellIdx == owner.totalColumns() - 1
                val newRightBorderColor = if (overrideNoRightBorder) 0 else cellWithMetaData.cellMetaData.rightBorderColor
                cellWithMetaData.copy(
                    cellMetaData = cellWithMetaData.cellMetaData.copy(topBorderColor = newTopBorderColor, rightBorderColor = newRightBorderColor)
                )
            }
            cells
        }
    } as R
}
}
