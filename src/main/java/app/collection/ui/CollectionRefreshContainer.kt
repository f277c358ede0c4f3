package app.collection.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.paging.LoadState
import app.asset.ui.PagingHolder
import app.collection.menu.CollectionAssetsAction
import app.collection.menu.CollectionScreenContent
import app.collection.menu.CollectionStateHolder
import app.collection.menu.ComposableCalls
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem

/**
 * The collection screen's body, in the form the Compose compiler gives a composable: the
 * collection's grid (CollectionScreenContent: its header and divider, then its items, its empty
 * state or the error of the last refresh) under pull-to-refresh, which calls onRefresh and shows
 * while the items refresh, and, when the user may modify the collection, a button that calls
 * onAddToCollection. The item callbacks pass to the grid in the order it takes them (the item's
 * click, then the lock check). Recomposed through CollectionAssetsAction; changed is not read.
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
    val restart = composer.startRestartGroup(-1930718541)
    val refresh = pagingItems.e.value.refresh
    ComposableCalls.collectionScreen(
        collection, (refresh as? LoadState.Error)?.error, pagingItems, refresh is LoadState.Loading, onRefresh,
        onItemClick, findAsset, onItemAction, onRemoveItem, onOpenAsset, onAssetDetails,
        if (collection.permissions.modify) onAddToCollection else null, restart
    )
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(
        CollectionAssetsAction(
            collection, pagingItems, onRefresh, findAsset, onItemClick, onItemAction, onRemoveItem, onOpenAsset,
            onAssetDetails, onAddToCollection, changed
        ) as (Composer, Int) -> Unit
    )
}

/** The screen's scaffold: its pull-to-refresh state, the add button (when given; its icon is the screen's add icon) and the grid in the scaffold's padding. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollectionScreen(
    collection: Collection,
    rootError: Throwable?,
    collectionItems: PagingHolder<CollectionItem>,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onAssetClicked: (CollectionItem) -> Unit,
    isItemLocked: (String) -> Boolean,
    onAddCollectionToMenuClick: (String, CollectionItem) -> Unit,
    onRemoveFromMenuClick: (String) -> Unit,
    onMoveUp: (String) -> Unit,
    onMoveDown: (String) -> Unit,
    onAddToCollection: (() -> Unit)?,
) {
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    @Suppress("UNCHECKED_CAST")
    val addIcon = CollectionStateHolder.headerState as @Composable () -> Unit
    Scaffold(floatingActionButton = { if (onAddToCollection != null) FloatingActionButton(onAddToCollection, content = addIcon) }) {
        CollectionScreenContent(
            it, pullRefreshState, collection, rootError, collectionItems, onAssetClicked, isItemLocked,
            onAddCollectionToMenuClick, onRemoveFromMenuClick, onMoveUp, onMoveDown, isRefreshing
        )
    }
}
