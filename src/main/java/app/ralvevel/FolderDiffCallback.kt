package app.ralvevel

import app.collection.add.SelectableAsset
import app.collection.ui.PinnableLabelItemHolder
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.home.HomeFolder
import e2.q_2
import options.ListOption

/**
 * Type selects the item class, and both oldItem and newItem must be of that class.
 */
class FolderDiffCallback(val type: Int) : q_2() {
    /**
     * These comparisons cover the fields each item type shows, not its id.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                oldItem as HomeFolder
                newItem as HomeFolder
                return oldItem.title == newItem.title && oldItem.iconUrl == newItem.iconUrl
            }
            1 -> {
                oldItem as SelectableAsset
                newItem as SelectableAsset
                // The selected flag is included, so a change in selection alone makes items
                // differ.
                return oldItem.item.title == newItem.item.title &&
                        oldItem.item.assetType == newItem.item.assetType &&
                        oldItem.item.createdBy == newItem.item.createdBy && oldItem.selected == newItem.selected
            }
            2 -> {
                oldItem as PinnableLabelItemHolder
                newItem as PinnableLabelItemHolder
                return oldItem.collection.color == newItem.collection.color &&
                        oldItem.collection.label == newItem.collection.label &&
                        oldItem.collection.isPinned == newItem.collection.isPinned && oldItem.selected == newItem.selected
            }
            3 -> {
                oldItem as CollectionItem
                newItem as CollectionItem
                // Only the first file's URL is compared. Two empty file lists compare null with
                // null and count as equal.
                return oldItem.label == newItem.label &&
                        oldItem.files.firstOrNull()?.url == newItem.files.firstOrNull()?.url
            }
            4 -> {
                oldItem as Collection
                newItem as Collection
                // numberOfItems is included, so a change in count alone makes collections differ.
                return oldItem.collectionType == newItem.collectionType &&
                        oldItem.color == newItem.color &&
                        oldItem.label == newItem.label &&
                        oldItem.isPinned == newItem.isPinned &&
                        oldItem.numberOfItems == newItem.numberOfItems
            }
            else -> {
                oldItem as ListOption
                newItem as ListOption
                return oldItem.label == newItem.label && oldItem.id == newItem.id && oldItem.selected == newItem.selected
            }
        }
    }

    /**
     * Items are matched only by their id field, whatever their other contents.
     */
    override fun d(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as HomeFolder).assetId == (newItem as HomeFolder).assetId
            1 -> (oldItem as SelectableAsset).item.assetId == (newItem as SelectableAsset).item.assetId
            2 -> (oldItem as PinnableLabelItemHolder).collection.id == (newItem as PinnableLabelItemHolder).collection.id
            3 -> (oldItem as CollectionItem).collectionItemId == (newItem as CollectionItem).collectionItemId
            4 -> (oldItem as Collection).id == (newItem as Collection).id
            else -> (oldItem as ListOption).id == (newItem as ListOption).id
        }
    }
}
