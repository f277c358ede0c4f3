/*
 * Holds a compare table's header row, optional summary row, body rows and UI config, all kept as
 * immutable lists. copyWithColumnWidths returns a copy with one width applied per column, and
 * validateTableSize checks that every row lines up with the header's column count. Size problems
 * are passed to a_2.v instead of changing the data.
 */
package com.salesforce.easdk.impl.data.table

data class CompareTableData(override val columnHeaderRow: List<Cell<HeaderTextCellContent>>,
                            override val summaryRow: List<Cell<TextCellContent>>,
                            override val tableContent: List<TableRow>,
                            override val tableUIConfig: TableUIConfig,
                            override val totalDesiredColumnWidth: Int = -1)
    : TableData
{
    // Widths are indexed by column, so entry i goes to cell i of the header, the summary and every
    // body row. For example, [100, 80] sets column 0 to 100 and column 1 to 80. tableUIConfig and
    // totalDesiredColumnWidth carry over unchanged through copy.
    override fun copyWithColumnWidths(newWidths: List<Int>): CompareTableData
    {
        // Should be the same
        if (newWidths.size != columnHeaderRow.size)
        {
            android.support.v4.media.session.a_2.v(
                IllegalArgumentException("Wrong number of scaled column width"), this, "setColumnWidths")
            // When the count is wrong, the table comes back as it was rather than partly resized.
            return this
        }

        return copy(
            columnHeaderRow = columnHeaderRow.mapIndexed { index, cell -> cell.setWidth(newWidths[index]) },
            summaryRow = summaryRow.mapIndexed { index, cell -> cell.setWidth(newWidths[index]) },
            tableContent = tableContent.map { row ->
                row.copy(
                    cells = row.cells.mapIndexed { index, cell -> cell.setWidth(newWidths[index]) }
                )
            }
        )
    }

    override fun validateTableSize()
    {
        val numberOfColumns = columnHeaderRow.size

        // An empty summary row is allowed, and only a non-empty one must match the header count.
        if (summaryRow.isNotEmpty() && summaryRow.size != numberOfColumns)
        {
            android.support.v4.media.session.a_2.v(
                IllegalStateException("Summary row size not matching column size"), this, "validateTableSize")
        }

        // Each mismatching body row is reported on its own, with its zero-based index in the
        // message.
        tableContent.forEachIndexed { index, tableRow ->
            if (tableRow.cells.size != numberOfColumns)
            {
                android.support.v4.media.session.a_2.v(
                    IllegalStateException("Row $index size not matching column size"), this, "validateTableSize")
            }
        }
    }
}
