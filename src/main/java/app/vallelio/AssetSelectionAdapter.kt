/*
 * Shows a paged list of SelectableAsset rows, each inflated as a BadgeItemBindingImpl inside a
 * CustomDateItem holder. Binding sets the row's item and attaches a ClickHandler with action 0,
 * which on tap passes that row's current item to selectAsset.
 */
package app.vallelio

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ralvevel.FolderDiffCallback
import app.ui.binding.BadgeItemBindingImpl
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import callback.GestureHolder
import androidx.databinding.DataBindingUtil as BindingInflater
import androidx.paging.PagingDataAdapter

internal class AssetSelectionAdapter(val selectAsset: (SelectableAsset) -> Any?) : PagingDataAdapter<SelectableAsset, RecyclerViewHolder>(DIFF_CALLBACK) {

    /**
     * One GestureHolder built around this adapter is shared by every holder that
     * onCreateViewHolder creates.
     */
    val viewHolderCallback = GestureHolder(this)

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val viewHolder = holder as CustomDateItem
        // A null placeholder from paging returns early, so the row gets no item and no new click
        // listener.
        val item = getItem(position) ?: return
        val binding = viewHolder.binding
        // Store the item and mark it dirty so the layout rebinds
        binding.item = item
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.notifyPropertyChanged(5)
        binding.requestRebind()
        // The listener looks up the position when clicked, not now, so it follows later shifts in
        // the list.
        viewHolder.binding.root.setOnClickListener(ClickHandler(viewHolder, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BindingInflater.inflate(inflater, 2131558678, parent, false) as BadgeItemBindingImpl
        return CustomDateItem(binding, viewHolderCallback)
    }

    companion object {
        val DIFF_CALLBACK = FolderDiffCallback<SelectableAsset>(5)
    }
}
