/*
 * Binds cells as its parent adapter does, then gives each item view a SettingsClickListener built
 * from the position, the constant 4 and this adapter.
 */
package app.table

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsClickListener
import app.table.cell.CellViewHolder
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView

class SelectableRowAdapter(val clickListener: TcrmTableView) : CellAdapter() {

    /**
     * Null until TableRowsAdapter stores the index of the row this adapter renders.
     */
    var selectedPosition: Int? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCell(holder as CellViewHolder, position)
    }

    override fun bindCell(holder: CellViewHolder, position: Int) {
        super.bindCell(holder, position)
        holder.itemView.setOnClickListener(SettingsClickListener(position, 4, this))
    }
}
