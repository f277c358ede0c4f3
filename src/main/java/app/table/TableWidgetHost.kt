package app.table

import tableview.TableClickListener

/**
 * The table presenter as its view drives it: rows shown, cell taps and column moves. It is the
 * table view's click listener: a tap on a cell reaches onCellClick; a long press does nothing.
 */
interface TableWidgetHost : TableClickListener {
    fun getDataRows(): List<*>

    fun onCellClick(rowPosition: Int, colPosition: Int)

    fun reorderColumn(colPosition: Int, newPosition: Int)

    override fun onCellClicked(rowIndex: Int, columnIndex: Int) = onCellClick(rowIndex, columnIndex)

    override fun onCellLongClicked(rowIndex: Int, columnIndex: Int) {}
}
