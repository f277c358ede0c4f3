/*
 * Builds the context menu for one asset on top of CollectionActions, adding up to three entries
 * chosen from the asset's type, its collection membership and its favorite state.
 */
package app.home.assets

import android.content.Context
import androidx.appcompat.view.menu.MenuBuilder
import app.asset.ui.CollectionActions
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.home.HomeAsset
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Context menu for a single asset in the list.
 */
internal class AssetContextMenu(
        asset: HomeListItem,
        actionAddToCollection: (Any?) -> Unit,
        actionRemoveFromCollection: (Any?) -> Unit,
        actionAddToFavorites: (Any?) -> Unit,
        actionRemoveFromFavorites: (Any?) -> Unit
) : CollectionActions(
        asset,
        actionAddToCollection,
        actionRemoveFromCollection,
        actionAddToFavorites,
        actionRemoveFromFavorites
) {

    override fun populateMenu(context: Context, menu: MenuBuilder) {
        val item = item as HomeListItem
        // Only these five types get the add-to-collection entry. Apps, folders and datasets do
        // not.
        when (item.assetType) {
            AssetType.Lens,
            AssetType.Dashboard,
            AssetType.DashboardSavedView,
            AssetType.Report,
            AssetType.LightningDashboard -> {
                menu.add(0, 10001, 0, context.getString(R.string.action_add_to_collection))
            }
            else -> {
            }
        }
        // The safe cast means only a HomeAsset with a non-null collectionItemId offers removal.
        if ((item as? HomeAsset)?.collectionItemId != null) {
            menu.add(0, 10002, 0, context.getString(R.string.action_remove_from_collection))
        }
        // Exactly one favorites entry is always added: Add when favoriteId is null, empty or
        // whitespace, Remove otherwise.
        if (item.favoriteId.isNullOrBlank()) {
            menu.add(0, 10003, 0, context.getString(R.string.action_add_to_favorites))
        } else {
            menu.add(0, 10004, 0, context.getString(R.string.action_remove_from_favorites))
        }
    }
}
