/*
 * Builds the Android options menu for one item inside a collection. Which entries appear depends
 * on the item's asset type, the collection's modify permission and which optional callbacks were
 * supplied. Each entry is added with its own fixed item id and a localized title.
 */
package app.collection.menu

import android.content.Context
import android.view.Menu
import app.asset.ui.CollectionActions
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.Permissions
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Menu builder for collection item actions.
 */
class CollectionItemActionMenu(
    collection: Collection,
    asset: CollectionItem,
    actionAddToCollection: (Any?) -> Unit,
    actionRemoveFromCollection: (Any?) -> Unit,
    private val actionOpen: ((Any?) -> Unit)?,
    private val actionShare: ((Any?) -> Unit)?,
) : CollectionActions(asset, actionAddToCollection, actionRemoveFromCollection, actionOpen, actionShare) {
    val permissions: Permissions = collection.permissions

    override fun onCreateMenu(
        context: Context,
        menu: Menu,
    ) {
        // Throws ClassCastException if the inherited item is not a CollectionItem.
        val assetItem = item as CollectionItem

        // Add To Collections
        when (assetItem.assetType) {
            // Only these five asset types can be added to another collection; any other type gets
            // no add entry.
            AssetType.Lens,
            AssetType.Dashboard,
            AssetType.DashboardSavedView,
            AssetType.Report,
            AssetType.LightningDashboard -> {
                menu.add(
                    Menu.NONE,
                    10001,
                    Menu.NONE,
                    context.getString(R.string.action_add_to_collection),
                )
            }
            else -> Unit
        }

        // Remove From Collection
        if (permissions.modify) {
            // Removal is offered only when the collection's permissions allow modification,
            // whatever the asset type.
            menu.add(
                Menu.NONE,
                10002,
                Menu.NONE,
                context.getString(R.string.action_remove_from_collection),
            )
        }

        // Open
        if (assetItem.assetType != AssetType.DashboardSavedView) {
            // Open and Share are exclusive: Share is added only when no open callback was given,
            // and saved views get neither entry.
            if (actionOpen != null) {
                menu.add(
                    Menu.NONE,
                    10003,
                    Menu.NONE,
                    context.getString(R.string.action_open),
                )
            }
            // Share
            else if (actionShare != null) {
                menu.add(
                    Menu.NONE,
                    10004,
                    Menu.NONE,
                    context.getString(R.string.action_share),
                )
            }
        }
    }
}
