package app.collection.ui

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import app.collection.menu.CollectionGridContent
import app.collection.menu.ComposableCalls
import com.salesforce.easdk.impl.data.collection.Collection

/**
 * The collection screen's body, in the form the Compose compiler gives a composable: the grid of
 * the collection (its header and divider, then its items, its empty state or the error of the last
 * refresh) under pull-to-refresh, which calls onRefresh and shows while the items refresh, and,
 * when the user may modify the collection, a button that calls onAddToCollection. The item
 * callbacks pass unchanged to the grid. changed is not read: the calls below compare at run time.
 */
fun CollectionRefreshContainer(
    collection: Collection,
    pagingItems: a2.b_2<*>,
    onRefresh: Function0<*>,
    findAsset: Function1<*, *>,
    onItemClick: Function1<*, *>,
    onItemAction: Function2<*, *, *>,
    onRemoveItem: Function1<*, *>,
    onOpenAsset: Function1<*, *>,
    onAssetDetails: Function1<*, *>,
    onAddToCollection: Function0<*>,
    composer: Composer,
    changed: Int
) {
    val refresh = pagingItems.e.value.refresh
    val grid = CollectionGridContent(
        (refresh as? LoadState.Error)?.error, pagingItems, collection, findAsset, onItemClick, onItemAction,
        onRemoveItem, onOpenAsset, onAssetDetails
    )
    ComposableCalls.refreshGrid(
        refresh is LoadState.Loading, onRefresh, GridCells.Adaptive(160.dp), grid,
        if (collection.permissions.modify) onAddToCollection else null, composer
    )
}
