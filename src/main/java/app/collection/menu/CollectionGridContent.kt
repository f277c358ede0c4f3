package app.collection.menu

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.IndexedLambda
import com.salesforce.easdk.impl.data.collection.Collection

/**
 * Header and divider are always added first. Then exactly one follows: the error message, the
 * empty state, or the loaded items.
 */
class CollectionGridContent(
    @JvmField val error: Throwable?,
    @JvmField val pagingItems: a2.b_2,
    @JvmField val collection: Collection,
    @JvmField val findAsset: Function1<*, *>,
    @JvmField val onItemClick: Function1<*, *>,
    @JvmField val onItemAction: Function2<*, *, *>,
    @JvmField val onRemoveItem: Function1<*, *>,
    @JvmField val onOpenAsset: Function1<*, *>,
    @JvmField val onAssetDetails: Function1<*, *>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val gridScope = p1 as F.B_2
        val headerSpan = IndexedLambda(23)
        val collection = this.collection
        val header = CollectionItemContent(collection, 0)
        F.B_2.a(gridScope, headerSpan, b0.o_2(header, -1442695750, true))
        val dividerSpan = IndexedLambda(24)
        val divider = CollectionItemContent(collection, 1)
        F.B_2.a(gridScope, dividerSpan, b0.o_2(divider, -1758834525, true))
        val error = this.error
        // A non-null error hides the items, even if some are already loaded.
        if (error != null) {
            val errorSpan = IndexedLambda(25)
            val errorContent = CollectionItemContent(error, 3)
            F.B_2.a(gridScope, errorSpan, b0.o_2(errorContent, 873128959, true))
        } else {
            val pagingItems = this.pagingItems
            // When the current snapshot is empty, the empty state is shown and no item interval is
            // added.
            if ((pagingItems.d.value as Z1.U_2).size == 0) {
                val emptySpan = IndexedLambda(26)
                val emptyContent = CollectionItemContent(collection, 2)
                F.B_2.a(gridScope, emptySpan, b0.o_2(emptyContent, -730695242, true))
            } else {
                // The interval covers indexes 0 until size, and each index is drawn by
                // CollectionItemsContent.
                val size = (pagingItems.d.value as Z1.U_2).size
                val itemContent = CollectionItemsContent(
                    pagingItems, collection, findAsset, onItemClick, onItemAction, onRemoveItem, onOpenAsset,
                    onAssetDetails
                )
                val itemLambda = b0.o_2(itemContent, -873485553, true)
                // Adds one grid interval holding all loaded items
                val gridScopeImpl = gridScope as F.j
                val span = F.j.d
                val contentType = F.w_2.n
                val interval = V2.s_2(null, span, contentType, itemLambda)
                gridScopeImpl.b.a(size, interval)
            }
        }
        return Unit
    }
}
