/*
 * Binds paged collection items to asset tiles and sends tile and overflow-menu clicks through the
 * holder back to the two lambdas given to the constructor.
 */
package app.collection.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.asset.ui.SnapshotDescription
import androidx.paging.PagingDataAdapter
import app.ralvevel.FolderDiffCallback
import app.ui.binding.AssetTileBinding
import com.salesforce.easdk.impl.data.collection.CollectionItem

class CollectionItemsAdapter(
  private val onItemClick: (CollectionItem) -> Any?,
  private val openContextMenu: (View, CollectionItem) -> Any?,
) : PagingDataAdapter<CollectionItem, CollectionItemViewHolder>(DIFF_CALLBACK) {
  private val wrapContent = true

  override fun onBindViewHolder(holder: CollectionItemViewHolder, position: Int) {
    // A null item is a paging placeholder, so the tile is left as it was.
    val item = getItem(position) ?: return
    holder.assetTile.apply {
      // Only the first file's URL is passed, and it is null when the item has no files.
      bindItem(SnapshotDescription(item.id, item.files.firstOrNull()?.url, item.assetType))
      labelView.text = item.label
      overflowMenuButton.setOnClickListener { view -> holder.callback.openContextMenu(view, item) }
      setOnClickListener { holder.callback.onItemClick(item) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemViewHolder {
    val binding = AssetTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    // Passing this adapter as the callback lets the holder reach onItemClick and openContextMenu.
    return CollectionItemViewHolder(binding, callback = this, wrapContent)
  }

  companion object {
    private val DIFF_CALLBACK = FolderDiffCallback<CollectionItem>(3)
  }
}
