package pivot.table

/** A table's selection lookup: the data row that a tap on a cell selects, or -1 for none. */
interface QueryListener {
    fun selectLeft(row: Int, column: Int): Int
}
