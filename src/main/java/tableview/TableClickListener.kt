package tableview

/** Told of taps and long presses on a table's cells, by row and column index. */
interface TableClickListener {
    fun onCellClicked(rowIndex: Int, columnIndex: Int)

    fun onCellLongClicked(rowIndex: Int, columnIndex: Int)
}
