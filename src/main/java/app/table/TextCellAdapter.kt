/*
 * Binds text cells as its parent adapter does, then attaches a SettingsClickListener built from
 * the position, the constant 6 and this adapter to each item view.
 */
package app.table

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsClickListener
import app.table.cell.CellViewHolder
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView

class TextCellAdapter(val clickListener: TcrmTableView) : CellAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCell(holder as CellViewHolder, position)
    }

    /**
     * The listener is replaced on every bind, so a recycled view always carries its current
     * position.
     */
    override fun bindCell(holder: CellViewHolder, position: Int) {
        super.bindCell(holder, position)
        holder.itemView.setOnClickListener(SettingsClickListener(position, 6, this))
    }
}
