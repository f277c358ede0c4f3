/*
 * Adapts a list of nullable table cells to a RecyclerView, picking one of three holder and view
 * pairs from each cell's content type. getItemViewType maps the content to 0, 1 or 2,
 * onCreateViewHolder turns that number into a holder wrapping a freshly built view, and bindCell
 * later casts the cell back to the content type its holder expects. The cells list is shared state
 * that setCells replaces in full. Subclasses hook in through onBindViewHolder and bindCell, while
 * the view-type mapping stays final.
 */
package app.table

import app.table.cell.AscendingColumn
import app.table.cell.CellViewHolder
import app.table.cell.DescendingColumn
import app.table.cell.ImageCellView
import app.table.cell.NoSortColumn
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.ImageCellContent
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.ui.widgets.table.view.cell.HeaderTextTableCellView
import com.salesforce.easdk.impl.ui.widgets.table.view.cell.TextTableCellView
import kotlin.reflect.KClass

abstract class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null; a null cell gets view type -1, which onCreateViewHolder rejects with an
     * exception.
     */
    val cells: MutableList<Cell<*>?> = mutableListOf()

    final override fun getItemCount(): Int {
        return cells.size
    }

    final override fun getItemViewType(position: Int): Int {
        // getOrNull keeps an out-of-range position from throwing here and sends it to the -1
        // branch instead.
        return when (cells.getOrNull(position)?.cellContent) {
            is TextCellContent -> 0
            is HeaderTextCellContent -> 1
            is ImageCellContent -> 2
            else -> -1
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> NoSortColumn(parent.createView(TextTableCellView::class))
            1 -> DescendingColumn(parent.createView(HeaderTextTableCellView::class))
            2 -> AscendingColumn(parent.createView(ImageCellView::class))
            else -> throw UnsupportedOperationException("Unsupported view type $viewType")
        }
    }

    open override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCell(holder as CellViewHolder, position)
    }

    @Suppress("UNCHECKED_CAST")
    internal open fun bindCell(holder: CellViewHolder, position: Int) {
        // The casts are unchecked under erasure, so they rely on each holder class being created
        // for exactly one content type in onCreateViewHolder.
        when (holder) {
            is NoSortColumn -> holder.root.bind(cells[position] as Cell<TextCellContent>)
            is DescendingColumn -> holder.root.bind(cells[position] as Cell<HeaderTextCellContent>)
            is AscendingColumn -> holder.root.bind(cells[position] as Cell<ImageCellContent>)
            else -> throw UnsupportedOperationException()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> ViewGroup.createView(viewClass: KClass<V>): V {
        // Reads the receiver ViewGroup's context, so the new view takes the parent's theme and
        // resources.
        val context = context

        val newView = when (viewClass) {
            TextTableCellView::class -> TextTableCellView(context)
            HeaderTextTableCellView::class -> HeaderTextTableCellView(context)
            ImageCellView::class -> ImageCellView(context)
            else -> throw UnsupportedOperationException("Unsupported view class ${viewClass.simpleName}")
        }

        // Every cell sizes to its own content in both directions.
        newView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return newView as V
    }

    /**
     * Swaps the whole list and redraws every item; no per-item change notices are sent, so item
     * animations don't run.
     */
    fun setCells(newList: List<Cell<*>?>) {
        cells.clear()
        cells.addAll(newList)
        notifyDataSetChanged()
    }
}
