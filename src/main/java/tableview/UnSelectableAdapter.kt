package tableview

import app.table.CellAdapter

/**
 * Binds the summary row's cells and sets no click listener on them, so those cells can't be
 * selected.
 */
class UnSelectableAdapter : CellAdapter()
