/*
 * Wraps one inflated asset tile as a RecyclerView row and keeps the adapter that handles its
 * clicks.
 */
package app.collection.ui2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.ui.binding.AssetTileBinding
import com.salesforce.easdk.impl.ui.base.EAAssetTileView

class CollectionItemViewHolder(
  val binding: AssetTileBinding,
  val callback: CollectionItemsAdapter,
  wrapContent: Boolean,
) : RecyclerViewHolder(binding.root) {

  /**
   * The cast happens on first use and throws if the root is not an EAAssetTileView.
   */
  val assetTile by lazy {
    binding.root as EAAssetTileView
  }

  init {
    if (!wrapContent) {
      binding.root.apply {
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the view pick up the new width.
        this.layoutParams = layoutParams
      }
    }
  }
}
