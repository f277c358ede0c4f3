package app.table

/** The table presenter as its view drives it: rows shown, cell taps and column moves. */
interface TableWidgetHost {
    fun getDataRows(): List<*>

    fun onCellClick(rowPosition: Int, colPosition: Int)

    fun reorderColumn(colPosition: Int, newPosition: Int)
}
