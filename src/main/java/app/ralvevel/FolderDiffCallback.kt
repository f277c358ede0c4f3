/*
 * Serves as one DiffUtil item callback for several list types, chosen by the constructor's type
 * code: 0 is HomeFolder, 1 is SelectableAsset, 2 is PinnableLabelItem, 3 is CollectionItem, 4 is
 * Collection, and any other value is the aliased ListOption. areItemsTheSame matches rows by
 * identifier, and DiffUtil only asks areContentsTheSame for pairs that matched. areContentsTheSame
 * then compares the fields each row shows. A type code that does not fit the list's element class
 * makes the casts throw ClassCastException.
 */
package app.ralvevel

import app.collection.add.SelectableAsset
import app.vallelio.SelectableAsset as ListOption
import widget.state.PinnableLabelItem
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.home.HomeFolder
import androidx.recyclerview.widget.DiffUtil

class FolderDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        when (type) {
            0 -> {
                oldItem as HomeFolder
                newItem as HomeFolder
                // Two folders with the same assetId but a new title or icon URL count as changed,
                // so only that row is rebound.
                return oldItem.title == newItem.title && oldItem.iconUrl == newItem.iconUrl
            }
            1 -> {
                oldItem as SelectableAsset
                newItem as SelectableAsset
                // The selection flag is part of the content, so toggling a checkbox rebinds the
                // row even when the asset itself is unchanged.
                return oldItem.asset.title == newItem.asset.title &&
                        oldItem.asset.assetType == newItem.asset.assetType &&
                        oldItem.asset.createdBy == newItem.asset.createdBy && oldItem.selected == newItem.selected
            }
            2 -> {
                oldItem as PinnableLabelItem
                newItem as PinnableLabelItem
                return oldItem.collection.color == newItem.collection.color &&
                        oldItem.collection.label == newItem.collection.label &&
                        oldItem.collection.isPinned == newItem.collection.isPinned && oldItem.selected == newItem.selected
            }
            3 -> {
                oldItem as CollectionItem
                newItem as CollectionItem
                // Only the first file's URL is compared. Two items with no files both give null
                // and count as equal on that field.
                return oldItem.label == newItem.label &&
                        oldItem.files.firstOrNull()?.url == newItem.files.firstOrNull()?.url
            }
            4 -> {
                oldItem as Collection
                newItem as Collection
                // numberOfItems is included so that a change in a collection's item count alone
                // still rebinds its row.
                return oldItem.collectionType == newItem.collectionType &&
                        oldItem.color == newItem.color &&
                        oldItem.label == newItem.label &&
                        oldItem.isPinned == newItem.isPinned &&
                        oldItem.numberOfItems == newItem.numberOfItems
            }
            else -> {
                oldItem as ListOption
                newItem as ListOption
                return oldItem.label == newItem.label && oldItem.id == newItem.id && oldItem.isSelected == newItem.isSelected
            }
        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (type) {
            // Identity is the stable id of each kind, never a display field, so a renamed item is
            // treated as the same row and animates as a change rather than as a remove and insert.
            0 -> (oldItem as HomeFolder).assetId == (newItem as HomeFolder).assetId
            1 -> (oldItem as SelectableAsset).asset.assetId == (newItem as SelectableAsset).asset.assetId
            2 -> (oldItem as PinnableLabelItem).collection.id == (newItem as PinnableLabelItem).collection.id
            3 -> (oldItem as CollectionItem).collectionItemId == (newItem as CollectionItem).collectionItemId
            4 -> (oldItem as Collection).id == (newItem as Collection).id
            else -> (oldItem as ListOption).id == (newItem as ListOption).id
        }
    }
}
