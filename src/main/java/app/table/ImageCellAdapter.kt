/*
 * Binds cells as its parent adapter does, then gives each bound item view a SettingsClickListener
 * built from the position, the constant 5 and this adapter.
 */
package app.table

import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsClickListener
import app.table.cell.CellViewHolder
import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView

class ImageCellAdapter(val clickListener: TcrmTableView) : CellAdapter() {

    var position = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCell(holder as CellViewHolder, position)
    }

    /**
     * Setting the listener on every bind means a recycled view carries the position of its latest
     * item.
     */
    override fun bindCell(holder: CellViewHolder, position: Int) {
        super.bindCell(holder, position)
        holder.itemView.setOnClickListener(SettingsClickListener(position, 5, this))
    }
}
