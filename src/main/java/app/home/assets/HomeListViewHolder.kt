package app.home.assets

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractTextImageBinding

/**
 * A view holder of the [AssetListAdapter], showing one home list row through [binding].
 */
class HomeListViewHolder(
    val binding: AbstractTextImageBinding,
    val callback: AssetListAdapter
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each caption text is read on first access and then reused for as long as this holder lives.
     */
    val appLabel by lazy(RecyclerListViewHolder(this, 0))
    val folderLabel by lazy(RecyclerListViewHolder(this, 1))
    val createdByFormat by lazy(RecyclerListViewHolder(this, 2))

    companion object {

        const val VIEW_TYPE = 0
    }
}
