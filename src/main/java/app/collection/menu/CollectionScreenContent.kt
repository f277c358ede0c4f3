/*
 * Lays out a loaded collection as a lazy grid inside a pull-to-refresh container. The pull gesture
 * state and the refreshing flag come from the caller. Item clicks, menu actions and reordering are
 * forwarded unchanged to CollectionGridContent, which builds the grid cells.
 */
package app.collection.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.asset.ui.PagingHolder
import app.grid.CollectionGridCells
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem

/**
 * Content of the collection screen: a grid of the collection's items with pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CollectionScreenContent(
    innerPadding: PaddingValues,
    pullRefreshState: PullRefreshState,
    collection: Collection?,
    rootError: Throwable?,
    collectionItems: PagingHolder<CollectionItem>?,
    // Action callbacks
    onAssetClicked: (CollectionItem) -> Unit,
    isItemLocked: (String) -> Boolean,
    onAddCollectionToMenuClick: (String, CollectionItem) -> Unit,
    onRemoveFromMenuClick: (String) -> Unit,
    onMoveUp: (String) -> Unit,
    onMoveDown: (String) -> Unit,
    isRefreshing: Boolean,
) {
    Box(
        modifier = Modifier
            .padding(innerPadding)
            .pullRefresh(pullRefreshState)
    ) {
        // Cells are spaced 8 dp apart in both directions, with 8 dp padding around the whole grid,
        // and the column count comes from CollectionGridCells. CollectionGridContent returns a
        // function that is invoked with the grid's LazyGridScope receiver. Its arguments are
        // positional, so their order must match that function's parameters, and the !! operators
        // throw NullPointerException if either value is still null.
        LazyVerticalGrid(
            columns = CollectionGridCells(),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The grid's content needs the collection and its items (the screen shows it only once
            // the collection has loaded).
            CollectionGridContent(rootError, collectionItems!!, collection!!, onAssetClicked, isItemLocked, onAddCollectionToMenuClick, onRemoveFromMenuClick, onMoveUp, onMoveDown)(this)
        }
        // Drawn after the grid within the Box, so it appears on top of it at the top center,
        // driven by the same state as the pullRefresh modifier.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
        )
    }
}
