/*
 * Shows asset tiles in a RecyclerView from the HomeListItems held in state. Each view holder wraps
 * an inflated AssetTileBinding. Binding fills the tile from the item at its position and attaches
 * AssetTileClickListener with kind 0 for the overflow button and kind 1 for the tile. update swaps
 * state and redraws all rows. UpdateAdapterLambda instead writes state, dispatches a diff and
 * scrolls with recyclerView, which is set only while the adapter is attached.
 */
package home.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.asset.ui.SnapshotDescription
import app.ui.binding.AssetTileBinding
import com.salesforce.easdk.impl.ui.base.EAAssetTileView
import home.list.viewmodel.HomeListItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class AssetTileAdapter(val scope: CoroutineScope, private val viewHolderCallback: AssetTileCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var state: HomeListItems = HomeListItems.EMPTY
    var job: Job? = null
    /**
     * If true, the asset tile overflow menu button is visible.
     */
    val showOverflow = true
    var recyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return state.itemCount()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val assetHolder = holder as AssetTileViewHolder
        // A position past the end of items leaves the holder unbound rather than throwing.
        val item = state.items.getOrNull(position) ?: return
        val view = assetHolder.tileView.value as EAAssetTileView
        view.bindItem(SnapshotDescription(item.assetId, null, item.assetType))
        view.labelView.text = item.title
        view.overflowMenuButton.visibility = if (showOverflow) View.VISIBLE else View.GONE
        view.overflowMenuButton.setOnClickListener(AssetTileClickListener(assetHolder, item, 0))
        view.setOnClickListener(AssetTileClickListener(assetHolder, item, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(LayoutInflater.from(parent.context), 2131558663, parent, false) as AssetTileBinding
        return AssetTileViewHolder(binding, viewHolderCallback)
    }

    /** Shows [items] in place of the current ones. */
    fun update(items: HomeListItems) {
        state = items
        // Without this notification the RecyclerView would keep showing rows for the old state.
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }
}
