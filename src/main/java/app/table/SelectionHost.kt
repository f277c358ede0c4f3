package app.table

/** Told by a table view when it scrolls and when the user resizes a column. */
interface SelectionHost {
    fun onTableScrolled(dx: Int, dy: Int)

    fun onColumnWidthChanged(column: Int, width: Int)
}
