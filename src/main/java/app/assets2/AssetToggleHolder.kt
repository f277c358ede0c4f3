package app.assets2

import androidx.recyclerview.widget.RecyclerView
import app.recycler.ClickCallback
import app.ui.binding.SelectableItemBindingBase

/** Row of [AssetToggleAdapter]: an asset with its check box; [callback] leads back to the adapter. */
class AssetToggleHolder(val binding: SelectableItemBindingBase, val callback: ClickCallback) :
    RecyclerView.ViewHolder(binding.root) {

    /** The row's position in the adapter, or -1 while it is not bound. */
    fun position(): Int = bindingAdapterPosition
}
