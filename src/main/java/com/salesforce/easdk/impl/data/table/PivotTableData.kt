/*
 * Holds a table's pivot header, column header, summary and content rows, plus one index list per
 * content row, and builds rescaled copies of it. copyWithColumnWidths rebuilds every row through
 * data-class copy, so the receiver is left unchanged. validateTableSize checks row shapes against
 * the column header and the pivoting flag. Neither method throws directly; problems are passed as
 * exceptions to a_2.v.
 */
package com.salesforce.easdk.impl.data.table

import android.support.v4.media.session.a_2

/**
 * Table data with an optional pivot header row.
 */
data class PivotTableData(
        override val pivotHeaderRow: TableRow,
        override val columnHeaderRow: List<Cell<HeaderTextCellContent>>,
        override val summaryRow: List<Cell<TextCellContent>>,
        override val tableContent: List<TableRow>,
        override val tableUIConfig: TableUIConfig,
        override val isPivoting: Boolean,
        override val totalDesiredColumnWidth: Int = -1,
        val pivotIndexToRecordIndexTable: List<List<Int>>

) : TableData {

    /**
     * Cell i of every row gets newWidths[i]; for example, widths [40, 60] make the first cell of
     * each row 40 and the second 60.
     */
    override fun copyWithColumnWidths(newWidths: List<Int>): PivotTableData {
        if (newWidths.size != columnHeaderRow.size) {
            // On a count mismatch nothing is rescaled and the same instance is returned.
            a_2.v(IllegalArgumentException("Wrong number of scaled column width"), this, "setColumnWidths")
            return this
        }

        // Apply changed values to every location in the data
        // Row 1
        val newColumnHeaderRow: List<Cell<HeaderTextCellContent>> = columnHeaderRow.mapIndexed { i, cell -> cell.setWidth(newWidths[i]) }

        // The pivot header row is rescaled even when isPivoting is false.
        val newPivotCells: List<Cell<*>> = pivotHeaderRow.cells.mapIndexed { i, cell -> cell.setWidth(newWidths[i]) }
        val newPivotHeaderRow = pivotHeaderRow.copy(cells = newPivotCells)

        // Row 2
        val newSummaryRow: List<Cell<TextCellContent>> = summaryRow.mapIndexed { i, cell -> cell.setWidth(newWidths[i]) }

        // Row 3 - n
        val newTableContent: List<TableRow> = tableContent.map { row ->
            val newCells = row.cells.mapIndexed { i, cell -> cell.setWidth(newWidths[i]) }
            // Copying the row keeps its isSubTotalRow flag.
            row.copy(cells = newCells)
        }

        // And return our new PivotTableData
        return copy(
                columnHeaderRow = newColumnHeaderRow,
                summaryRow = newSummaryRow,
                tableContent = newTableContent,
                pivotHeaderRow = newPivotHeaderRow
        )
    }

    /**
     * Checking does not stop at the first failure, so one call can report several mismatches.
     */
    override fun validateTableSize() {
        val columnHeaderRowSize = columnHeaderRow.size
        val pivotHeaderRowSize = pivotHeaderRow.cells.size
        if (isPivoting && pivotHeaderRowSize != columnHeaderRowSize) {
            a_2.v(IllegalStateException("Pivot row column size not matching header row column size"), this, "validateTableSize")
        }

        if (!isPivoting && pivotIndexToRecordIndexTable.isNotEmpty()) {
            a_2.v(IllegalStateException("pivotIndexToRecordIndexTable should be empty when not pivoting"), this, "validateTableSize")
        }

        // When pivoting, each content row needs exactly one index list.
        if (isPivoting && pivotIndexToRecordIndexTable.size != tableContent.size) {
            a_2.v(IllegalStateException("pivotIndexToRecordIndexTable should has the same row count as table content"), this, "validateTableSize")
        }

        // Every content row must match the column header's cell count, whether pivoting or not.
        for (i in 0 until tableContent.size) {
            val tableRow = tableContent[i]
            if (tableRow.cells.size != columnHeaderRowSize) {
                a_2.v(IllegalStateException("Row $i size not matching column size"), this, "validateTableSize")
            }
        }
    }
}
