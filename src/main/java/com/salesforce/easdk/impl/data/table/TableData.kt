package com.salesforce.easdk.impl.data.table

/**
 * The laid-out content of a table widget: header row, optional summary row and body rows. Only
 * pivot tables have a pivot header row and only values tables an index column; the others keep
 * them empty.
 */
interface TableData {
    val columnHeaderRow: List<Cell<HeaderTextCellContent>>
    val summaryRow: List<Cell<TextCellContent>>
    val tableContent: List<TableRow>
    val tableUIConfig: TableUIConfig

    /** The width all columns want together; -1 until measured. */
    val totalDesiredColumnWidth: Int

    val pivotHeaderRow: TableRow
        get() = TableRow(emptyList())

    val isPivoting: Boolean
        get() = false

    val indexColumn: List<Cell<TextCellContent>>
        get() = emptyList()

    /** A copy whose columns have the given widths, one per header column. */
    fun copyWithColumnWidths(newWidths: List<Int>): TableData

    /** Reports rows whose size differs from the header's. */
    fun validateTableSize()
}
