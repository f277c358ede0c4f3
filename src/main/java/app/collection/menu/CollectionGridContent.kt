/*
 * Fills a lazy grid for one collection. A header item and a divider item built from the collection
 * are always added. After them comes exactly one of three things: an error item when error is
 * non-null, an empty-state item when no items are loaded, or one block of item cells. Single items
 * are CollectionItemContent objects whose kind picks header (0), divider (1), empty state (2) or
 * error (3). The cells are drawn by CollectionItemsContent, and every callback is passed through
 * unchanged.
 */
package app.collection.menu

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.IndexedLambda
import com.salesforce.easdk.impl.data.collection.Collection

class CollectionGridContent(
    @JvmField val error: Throwable?,
    @JvmField val pagingItems: a2.b_2<*>,
    @JvmField val collection: Collection,
    @JvmField val findAsset: Function1<*, *>,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onItemAction: Function2<*, *, *>,
    @JvmField val onRemoveItem: Function1<*, *>,
    @JvmField val onOpenAsset: Function1<*, *>,
    @JvmField val onAssetDetails: Function1<*, *>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val gridScope = p1 as LazyGridScope
        val headerSpan = IndexedLambda(23)
        val collection = this.collection
        val header = CollectionItemContent(collection, 0)
        ComposableCalls.item(gridScope, headerSpan, -1442695750, header)
        val dividerSpan = IndexedLambda(24)
        val divider = CollectionItemContent(collection, 1)
        ComposableCalls.item(gridScope, dividerSpan, -1758834525, divider)
        val error = this.error
        // An error takes precedence over loaded items: even when items are present, only the error
        // message follows the divider.
        if (error != null) {
            val errorSpan = IndexedLambda(25)
            val errorContent = CollectionItemContent(error, 3)
            ComposableCalls.item(gridScope, errorSpan, 873128959, errorContent)
        } else {
            val pagingItems = this.pagingItems
            if (pagingItems.d.value.size == 0) {
                val emptySpan = IndexedLambda(26)
                val emptyContent = CollectionItemContent(collection, 2)
                ComposableCalls.item(gridScope, emptySpan, -730695242, emptyContent)
            } else {
                // For example, a value list of size 12 gives one interval of 12 cells, with
                // indices 0 to 11 handed to CollectionItemsContent.
                val size = pagingItems.d.value.size
                val itemContent = CollectionItemsContent(
                    pagingItems, collection, findAsset, onItemClick, onItemAction, onRemoveItem, onOpenAsset,
                    onAssetDetails
                )
                // Adds one grid interval holding all loaded items
                ComposableCalls.items(gridScope, size, -873485553, itemContent)
            }
        }
        return Unit
    }
}
