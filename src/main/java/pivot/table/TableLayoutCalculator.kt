package pivot.table

import android.content.Context
import android.graphics.Paint
import android.support.v4.media.session.a_2
import androidx.core.content.ContextCompat
import app.R
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TextCellContentInterface
import kotlin.math.ceil
import kotlin.math.roundToInt
import sdk.bootstrap.AnalyticsSdk

/**
 * Measures table text and header icons so the widget can size columns and rows.
 */
class TableLayoutCalculator {
    private val context: Context = AnalyticsSdk.getContext2()
    /**
     * Icon widths are measured once, on first use, and reused for every later call.
     */
    private val formulaIconWidth by lazy { measureFormulaIconWidth() }
    private val sortIconWidth by lazy { measureSortIconWidth() }

    companion object {
        /**
         * Returns the measure column widths scaled to the available table width, taking into account
         * the fixed column widths.
         */
        fun computeColumnWidths(
                original: List<Int>,
                fixedColumnWidths: List<Int>,
                totalWidth: Int
        ): List<Int> {
            // An empty input gives an empty result; otherwise last() below would throw.
            if (original.isEmpty()) return listOf()

            if (totalWidth < 0) {
                throw IllegalArgumentException("Widget width for calculation should be non-negative")
            }

            val totalColumnWeight = original.sum()
            // If the fixed columns take more than totalWidth, this is negative and so is
            // scaleFactor. Every column then falls back to 48.
            val totalMeasureColumnWidth = totalWidth - fixedColumnWidths.sum()

            val scaleFactor = totalMeasureColumnWidth / totalColumnWeight.toFloat()
            val minColumnWidthPx = 48
            var fitToWidth = true
            var columnWidths =
                    original.map {
                        val actualWidth = (it * scaleFactor)
                        // The 48 minimum applies only when shrinking. When scaling up, narrow
                        // columns keep their scaled width.
                        if (actualWidth < minColumnWidthPx && scaleFactor < 1) {
                            fitToWidth = false
                            minColumnWidthPx
                        } else {
                            actualWidth.roundToInt()
                        }
                    }
            // Once any column is clamped, the widths cannot sum to the available width, so no
            // remainder is spread.
            if (!fitToWidth) return columnWidths
            // compensate the floating point calculation problem
            val recalculateMaxColumnWidth = totalMeasureColumnWidth - columnWidths.sum()
            val maxColumnWidth = columnWidths.last() + recalculateMaxColumnWidth
            val newColumnWidths = columnWidths.toMutableList()
            newColumnWidths[columnWidths.size - 1] = maxColumnWidth
            return newColumnWidths
        }
    }

    /**
     * Returns the row height with padding on both edges, and the line count of the tallest text
     * cell.
     */
    fun computeRowLayout(
            rowCells: List<Cell<*>>,
            cellEdgePadding: Int,
            minCellWidth: Int = 0
    ): Pair<Int, Int> {
        val maxWidth = 150 // Upper bound for the computed cell size.
        val cellWidthAndLines =
                rowCells
                        .filter { it.cellContent is TextCellContentInterface }
                        .map {
                            val cCount = (it.cellContent as TextCellContentInterface)
                            val rawW = measureTextWidth(cCount)
                            var cellW = it.cellMetaData.width

                            // Subtract the sort and formula icon widths this cell contains (only
                            // applies to headers).
                            if (cCount is HeaderTextCellContent) {
                                cellW -= headerIconsWidth(
                                        cCount.isSortedColumn,
                                        cCount.isCustomFormulaColumn
                                )
                            }

                            // Subtract the left and right cell padding.
                            cellW -= 8

                            // Prevent width from being negative.
                            cellW = cellW.coerceAtLeast(1)

                            val fontSize = cCount.textSize

                            require(cellW > 0 && rawW >= 0 && fontSize > 0) { "Expects non-negative arguments" }

                            // Integer division wraps the text, then each explicit newline adds a
                            // line. Example: rawW 250 and cellW 100 give 2 + 1 = 3 lines.
                            val lineCount =
                                (rawW / cellW) + 1 + cCount.displayValue.count { it == '\n' }

                            // Each line is 1.4 times the scaled font size high.
                            Pair(
                                (a_2.M(context, fontSize) * lineCount * 1.4).roundToInt(),
                                lineCount
                            )
                        }

        // The tallest cell decides the row. With no text cells, this is 0 height and one line.
        var pair = cellWidthAndLines.maxByOrNull { it.first } ?: Pair(0, 1)

        if (pair.first in minCellWidth..maxWidth) {
            return Pair((cellEdgePadding * 2) + pair.first, pair.second)
        }

        // Use the minimum cell size if the content is smaller than it.
        if (pair.first in 0..(minCellWidth - 1)) {
            return Pair((cellEdgePadding * 2) + minCellWidth, pair.second)
        }

        // The content exceeds the max size: cap it and fit as many lines as the max size allows.
        val fontSize =
            ((rowCells.asSequence().map { it.cellContent })
                    .firstOrNull { it is TextCellContentInterface } as TextCellContentInterface?)
                    ?.textSize
                    ?: return Pair((2 * cellEdgePadding) + maxWidth, 1)

        // Example: a scaled font of 20 gives 150 / 28 = 5.35, so 5 lines. Never fewer than 1.
        val lines =
                (maxWidth /
                                (1.4 *
                                        a_2.M(context, fontSize)))
                        .toInt()
                        .coerceAtLeast(1)
        pair = Pair((2 * cellEdgePadding) + maxWidth, lines)
        return pair
    }

    /**
     * Returns the maximum cell width among the given cells and the column cells.
     */
    fun computeMaxCellWidth(
            columnCells: List<Cell<*>>,
            column1: Cell<*>?,
            column2: Cell<*>?,
            column3: Cell<*>?
    ): Int {
        // Null optional cells are dropped. With no cells at all the result is 0.
        return sequenceOf(column1, column2, column3)
                .plus(columnCells.asSequence())
                .filterNotNull()
                .map(::maxCellWidth)
                .maxOrNull()
                ?: 0
    }

    /** The widest of the cells, under the name the table widgets call it by. */
    fun maxWidth(columnCells: List<Cell<*>>, column1: Cell<*>?, column2: Cell<*>?, column3: Cell<*>?): Int =
        computeMaxCellWidth(columnCells, column1, column2, column3)

    /**
     * Returns the width needed by a cell, or by the widest of its nested columns.
     */
    private fun maxCellWidth(cell: Cell<*>): Int {
        // A non-text cell with no nested columns measures 0.
        return if (cell.cellContent is TextCellContentInterface) {
            val cCount = cell.cellContent as TextCellContentInterface
            measureTextWidth(cCount) +
                    headerIconsWidth(
                            (cCount as? HeaderTextCellContent)?.isSortedColumn ?: false,
                            (cCount as? HeaderTextCellContent)?.isCustomFormulaColumn ?: false
                    )
        } else {
            var maxCellWidth = 0
            for (subColumns in cell.nestedColumns) {
                maxCellWidth = maxCellWidth.coerceAtLeast(maxCellWidth(subColumns))
            }
            return maxCellWidth
        }
    }

    /**
     * Gets the width of a string if it were to render with a specific font size and typeface.
     *
     * Assumes a horizontal text direction for the string.
     */
    fun measureTextWidth(tcci: TextCellContentInterface): Int {
        val testPaint = Paint()
        // textSize is scaled by scaledDensity to pixels, and the result is divided by density.
        // Example: size 12 at scaledDensity 3 gives a 36 px paint. A 300 px width at density 3
        // gives 100 + 4 = 104.
        testPaint.textSize = tcci.textSize * context.resources.displayMetrics.scaledDensity
        testPaint.typeface = tcci.typeface
        testPaint.isAntiAlias = true

        val textWidth = testPaint.measureText(tcci.displayValue)
        // The extra 4 keeps the text fully visible within the cell width.
        return ceil(textWidth / context.resources.displayMetrics.density).toInt() + 4
    }

    /**
     * Returns 0 when the header has neither icon.
     */
    fun headerIconsWidth(isSortedColumn: Boolean, isCustomFormulaColumn: Boolean): Int {
        var result = 0
        if (isSortedColumn) result += sortIconWidth
        if (isCustomFormulaColumn) result += formulaIconWidth
        return result
    }

    /** The header's sort arrow, in dp, as its drawable is drawn. */
    private fun measureSortIconWidth(): Int = measureIconWidth(R.drawable.tcrm_table_header_sort_ascending)

    /** The header's custom-formula icon, in dp, as its drawable is drawn. */
    private fun measureFormulaIconWidth(): Int = measureIconWidth(R.drawable.tcrm_table_header_custom_formula)

    /** A drawable's intrinsic width in dp, rounded up; 0 for a drawable with none. */
    private fun measureIconWidth(drawableId: Int): Int {
        val width = ContextCompat.getDrawable(context, drawableId)?.intrinsicWidth ?: 0
        return ceil(width.coerceAtLeast(0) / context.resources.displayMetrics.density).toInt()
    }
}

/** The columns a non-text cell spans; no cell content in this tree holds any, so a cell has none. */
internal val Cell<*>.nestedColumns: List<Cell<*>>
    get() = emptyList()
