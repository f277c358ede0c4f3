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
     * Each presenter is created on first access and then reused for as long as this holder lives.
     */
    val presenter0 by lazy(RecyclerListViewHolder(this, 0))
    val presenter1 by lazy(RecyclerListViewHolder(this, 1))
    val presenter2 by lazy(RecyclerListViewHolder(this, 2))

    companion object {

        const val VIEW_TYPE = 0
    }
}
