/*
 * Renders a table as a vertical list in which each item is itself a horizontal RecyclerView
 * showing one row's cells. Each row view gets its own SelectableRowAdapter on first bind, which is
 * kept and refilled on later binds. The view is also registered with the shared RecyclerSnapState
 * so the rows scroll sideways together. When a row view is recycled, its scroll listener and group
 * entry are removed, so it stops moving with the others until it is bound again.
 */
package app.table

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.assets.CustomDateItem
import app.recyclerview.RecyclerSnapState
import com.salesforce.easdk.impl.data.table.ITableRow
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView

class TableRowsAdapter(

    private val syncScrollingManager: RecyclerSnapState,
    private val tableClickListener: TcrmTableView,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val rows: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RecyclerView(parent.context)

        val layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        view.layoutManager = layoutManager

        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )

        view.tag = "table_row"

        return CustomDateItem(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerView = holder.itemView as RecyclerView

        // A recycled row view keeps its adapter, so only a newly created view needs one.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = SelectableRowAdapter(tableClickListener)
        }

        val adapter = recyclerView.adapter as SelectableRowAdapter

        // Rows are stored as Any, so an entry that isn't an ITableRow throws ClassCastException
        // here.
        val row = rows[position] as ITableRow

        adapter.selectedPosition = position
        adapter.setCells(row.cells)

        // The 0 matches the attachedRecyclerViews group that onViewRecycled later removes this
        // view from.
        syncScrollingManager.attachRecyclerView(recyclerView, 0)

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val recyclerView = holder.itemView as RecyclerView
        // Without this, a recycled view would keep reacting to scrolls and keep being scrolled by
        // the group.
        recyclerView.removeOnScrollListener(syncScrollingManager.listener)
        syncScrollingManager.attachedRecyclerViews.remove(recyclerView)

    }
}
