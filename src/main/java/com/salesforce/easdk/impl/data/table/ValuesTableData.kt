/*
 * Holds a table's cells as an index column, a header row, a summary row and body rows, together
 * with two optional cells for the index column's header and summary. copyWithColumnWidths builds a
 * resized copy from one width list, where the index column, when counted, takes the first width.
 * validateTableSize checks that the row, index and index-cell shapes agree, then calls
 * validateColumnSize to check column counts. Each problem found is passed to a_2.v as an
 * exception, and checking then goes on.
 */
package com.salesforce.easdk.impl.data.table

import android.support.v4.media.session.a_2

/**
 * The index column's header and summary cells are kept apart from indexColumn, so both resizing
 * and validation handle them on their own.
 */
data class ValuesTableData(
    override val indexColumn: List<Cell<TextCellContent>>,
    override val columnHeaderRow: List<Cell<HeaderTextCellContent>>,
    override val summaryRow: List<Cell<TextCellContent>>,
    override val tableContent: List<TableRow>,
    override val tableUIConfig: TableUIConfig,
    override val totalDesiredColumnWidth: Int = -1,
    // header cell of the index column
    val indexColumnHeader: Cell<HeaderTextCellContent>? = null,
    // summary cell of the index column
    val indexColumnSummary: Cell<TextCellContent>? = null
) : TableData {

    override fun copyWithColumnWidths(newWidths: List<Int>): ValuesTableData {
        // The index column counts only when both indexColumn and summaryRow are non-empty; with 3
        // header cells, 4 widths are then expected, otherwise 3.
        val hasIndexColumn = indexColumn.isNotEmpty() && summaryRow.isNotEmpty()
        val columnCount = columnHeaderRow.size + if (hasIndexColumn) 1 else 0
        // On a count mismatch, the exception goes to a_2.v and the unchanged instance is returned
        // instead of a copy.
        if (newWidths.size != columnCount) {
            a_2.v(
                IllegalArgumentException("Wrong number of scaled column width"),
                this,
                "setColumnWidths"
            )
            return this
        }

        return when {
            !hasIndexColumn -> {
                // Width i goes to column i in the header row, the summary row and every body row.
                copy(
                    columnHeaderRow = columnHeaderRow.mapIndexed { index, cell ->
                        cell.setWidth(newWidths[index])
                    },
                    summaryRow = summaryRow.mapIndexed { index, cell ->
                        cell.setWidth(newWidths[index])
                    },
                    tableContent = tableContent.map { row ->
                        row.copy(
                            cells = row.cells.mapIndexed { rowIndex, rowCell ->
                                rowCell.setWidth(newWidths[rowIndex])
                            }
                        )
                    }
                )
            }
            // the first width belongs to the index column, the rest are shifted by one
            else -> {
                // With widths [80, 120, 100], every index cell and both optional index cells get
                // 80, column 0 gets 120 and column 1 gets 100.
                copy(
                    indexColumn = indexColumn.map {
                        it.setWidth(newWidths[0])
                    },
                    columnHeaderRow = columnHeaderRow.mapIndexed { index, cell ->
                        cell.setWidth(newWidths[index + 1])
                    },
                    summaryRow = summaryRow.mapIndexed { index, cell ->
                        cell.setWidth(newWidths[index + 1])
                    },
                    indexColumnSummary = indexColumnSummary?.setWidth(newWidths[0]),
                    tableContent = tableContent.map { row ->
                        row.copy(
                            cells = row.cells.mapIndexed { rowIndex, rowCell ->
                                rowCell.setWidth(newWidths[rowIndex + 1])
                            }
                        )
                    },
                    indexColumnHeader = indexColumnHeader?.setWidth(newWidths[0])
                )
            }
        }
    }

    /**
     * Uses the header row as the reference count; an empty summary row is skipped, and every
     * mismatching body row is reported by its index.
     */
    private fun validateColumnSize() {
        val columnSize = columnHeaderRow.size
        if (summaryRow.isNotEmpty() && summaryRow.size != columnSize) {
            a_2.v(
                IllegalStateException("Summary row size not matching column size"),
                this,
                "validateTableSize"
            )
        }

        tableContent.forEachIndexed { index, currentRow ->
            if (currentRow.cells.size != columnSize) {
                a_2.v(
                    IllegalStateException("Row $index size not matching column size"),
                    this,
                    "validateTableSize"
                )
            }
        }
    }

    override fun validateTableSize() {
        val rowSize = tableContent.size
        val showIndexColumn = indexColumn.isNotEmpty()
        val showSummaryColumn = summaryRow.isNotEmpty() && showIndexColumn
        // An index column must have one cell per body row; if it does and there are no rows, the
        // remaining checks are skipped.
        if (showIndexColumn && indexColumn.size != rowSize) {
            a_2.v(
                IllegalStateException("Index column size not matching row size"),
                this,
                "validateTableSize"
            )
        } else if (rowSize == 0) {
            return
        }

        when {
            // The index header cell must be present exactly when the index column is shown.
            showIndexColumn -> if (indexColumnHeader == null) a_2.v(
                IllegalStateException("Missing index column header cell"),
                this,
                "validateTableSize"
            )

            !showIndexColumn -> if (indexColumnHeader != null) a_2.v(
                IllegalStateException("Should not show index column header cell"),
                this,
                "validateTableSize"
            )
        }

        when {
            // The index summary cell is required only when a summary row and an index column both
            // exist, and must be absent otherwise.
            showSummaryColumn -> if (indexColumnSummary == null) a_2.v(
                IllegalStateException("Missing index column summary cell"),
                this,
                "validateTableSize"
            )

            !showSummaryColumn -> if (indexColumnSummary != null) a_2.v(
                IllegalStateException("Should not show index column summary cell"),
                this,
                "validateTableSize"
            )
        }

        // Column counts are checked last, after the index-cell checks.
        validateColumnSize()
    }
}
