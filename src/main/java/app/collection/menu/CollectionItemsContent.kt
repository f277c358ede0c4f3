/*
 * Draws one cell of the collection grid for the index the lazy grid passes in. It reads the
 * CollectionItem at that index and hands it, with the collection and all six callbacks, to
 * CollectionItemView.
 */
package app.collection.menu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.paging.ItemSnapshotList
import app.asset.ui.CollectionItemView
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem

class CollectionItemsContent(
    @JvmField val pagingItems: a2.b_2<*>,
    @JvmField val collection: Collection,
    @JvmField val findAsset: Function1<*, *>,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onItemAction: Function2<*, *, *>,
    @JvmField val onRemoveItem: Function1<*, *>,
    @JvmField val onOpenAsset: Function1<*, *>,
    @JvmField val onAssetDetails: Function1<*, *>
) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val itemScope = p1 as LazyGridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Adds the index change flag when the caller has not set it
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // For example, changed = 0x80 with an unchanged index gives dirty = 0x90, which masks to
        // 144, so the cell may skip. A changed index gives 0xA0, which masks to 0x80 and forces
        // the body.
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pagingItems = this.pagingItems
            pagingItems.c.b(index)
            // The index must be below the snapshot's size. A null entry at that index draws
            // nothing and leaves the cell empty.
            val item = (pagingItems.d.value as ItemSnapshotList<*>).get(index) as CollectionItem?
            if (item != null) {
                CollectionItemView(
                    item, collection, findAsset, onItemClick, onItemAction, onRemoveItem, onOpenAsset,
                    onAssetDetails, composer, 0, 0
                )
            }
        }
        return Unit
    }
}
