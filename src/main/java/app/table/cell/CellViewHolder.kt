/*
 * Recycler view holder that keeps its root typed as TableCellView.
 */
package app.table.cell

import recycler.RecyclerViewHolder

internal abstract class CellViewHolder(val root: TableCellView) : RecyclerViewHolder(root)
