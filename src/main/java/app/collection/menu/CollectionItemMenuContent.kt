/*
 * Emits the Compose dropdown entries for one collection item. Add-to, remove and a single move
 * entry are shown depending on the asset type, the canModify flag and the isItemLocked callback.
 * Every entry runs its action and then calls onDismiss, so the menu closes after the choice.
 */
package app.collection.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Menu content for collection item actions.
 */
@Composable
internal fun ColumnScope.CollectionItemMenuContent(
    assetItem: CollectionItem,
    onAddCollectionToMenuClick: (String, CollectionItem) -> Unit,
    onDismiss: () -> Unit,
    canModify: Boolean,
    onRemoveFromMenuClick: (String) -> Unit,
    isItemLocked: (String) -> Boolean,
    onMoveUp: (String) -> Unit,
    onMoveDown: (String) -> Unit
) {
    val collectionItemId = assetItem.collectionItemId
    val assetId = assetItem.id
    // These are the same five asset types as in the view-based menu; the list is rebuilt on each
    // recomposition.
    if (listOf(
            AssetType.Dashboard,
            AssetType.DashboardSavedView,
            AssetType.Lens,
            AssetType.Report,
            AssetType.LightningDashboard,
        ).contains(assetItem.assetType)
    ) {
        // Add-to passes the collection item id together with the item, while the move actions
        // below use the asset id instead.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.collection_item_menu_add_to)) },
            onClick = {
                onAddCollectionToMenuClick(
                    collectionItemId,
                    assetItem,
                )
                onDismiss()
            },
        )
    }
    if (canModify) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.collection_item_menu_remove)) },
            onClick = {
                onRemoveFromMenuClick(collectionItemId)
                onDismiss()
            },
        )
    }
    if (assetItem.assetType != AssetType.DashboardSavedView) {
        // A locked item only gets Move down and an unlocked one only Move up. For example, a
        // Report in a modifiable collection that is not locked shows Add to, Remove and Move up.
        if (isItemLocked(assetId)) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.collection_item_menu_move_down)) },
                onClick = {
                    onMoveDown(assetId)
                    onDismiss()
                },
            )
        } else {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.collection_item_menu_move_up)) },
                onClick = {
                    onMoveUp(assetId)
                    onDismiss()
                },
            )
        }
    }
}
