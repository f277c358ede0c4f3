/*
 * Handles clicks, menu requests and refreshes from the home screen sections. launchItem builds a
 * CollectionAssetLauncher only to reuse its bus and its entry point string, which names the
 * section. It then posts an event chosen by the asset type ordinal and reports the launch to the
 * view model. showItemMenu wires four HomeActionListener instances into a context popup.
 */
package app.callbacks

import app.events2.FolderLaunchRequest
import app.events2.LensLaunchFromDatasetRequest
import app.events2.LensLaunchRequest
import app.events2.ReportLaunchRequest
import app.events2.DashboardLaunchRequest
import android.view.View
import com.salesforce.easdk.impl.data.home.HomeAsset
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.impl.network.AssetsQueryScope
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment
import androidx.appcompat.view.menu.MenuPopupHelper
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeAssetsCallback
import app.home.assets.AssetContextMenu

internal class HomeItemLauncher(val fragment: AnalyticsHomeFragment) : AnalyticsHomeAssetsCallback {

    override fun launchItem(sectionName: HomeSection, asset: HomeListItem, position: Int) {
        val collectionLauncher = CollectionAssetLauncher(when (sectionName) {
            HomeSection.Recent -> "Home - Recents"
            HomeSection.Favorite -> "Home - Favorites"
            HomeSection.PinnedCollection -> "Home - Pinned Collection"
        }, 0)
        // Dispatch on the position of the asset type in AssetType
        when (asset.assetType.ordinal) {
            // Ordinals 0, 7 and 8 all post a folder request, which carries the asset type itself.
            0, 7, 8 -> collectionLauncher.eventBus.post(FolderLaunchRequest(asset.assetId, asset.title, asset.assetType))
            1 -> collectionLauncher.eventBus.post(DashboardLaunchData(asset.assetId, collectionLauncher.entryPoint, asset.title,
                    savedViewId = (asset as? HomeAsset)?.savedViewId ?: ""))
            2 -> collectionLauncher.eventBus.post(LensLaunchRequest(asset.assetId, asset.title, collectionLauncher.entryPoint))
            3 -> collectionLauncher.eventBus.post(LensLaunchFromDatasetRequest(asset.assetId, asset.title, collectionLauncher.entryPoint))
            5 -> collectionLauncher.eventBus.post(ReportLaunchRequest(asset.assetId))
            6 -> collectionLauncher.eventBus.post(DashboardLaunchRequest(asset.assetId))
            else -> {
                android.support.v4.media.session.a_2.v(UnsupportedOperationException("Unexpected asset type in collection ${asset.assetType}"),
                        collectionLauncher, "launchHomeItem")
                // Returning here skips onAssetLaunched, so unsupported types are not recorded.
                return
            }
        }
        // Only the Recent section passes the real position; other sections pass -1.
        if (sectionName == HomeSection.Recent) {
            fragment.getViewModel().onAssetLaunched(asset.assetType, position)
        } else {
            fragment.getViewModel().onAssetLaunched(asset.assetType, -1)
        }
    }

    override fun showItemMenu(anchor: View, asset: HomeListItem) {
        // Listener types 3 to 6 go in the order AssetContextMenu takes them: navigate to
        // properties, remove from collection, add favorite, remove favorite.
        val popupHelper = AssetContextMenu(asset, HomeActionListener(fragment, 3), HomeActionListener(fragment, 4), HomeActionListener(fragment, 5), HomeActionListener(fragment, 6)).createPopup(anchor).popupHelper
        // An already showing popup stays as it is; with no anchor show() throws.
        popupHelper.show()
    }

    override fun refreshSection(sectionName: HomeSection) {
        when (sectionName) {
            HomeSection.Recent -> fragment.getViewModel().loadAssets(AssetsQueryScope.Recents)
            HomeSection.Favorite -> fragment.getViewModel().loadAssets(AssetsQueryScope.Favorites)
            // The pinned collection reloads with a null argument instead of a query scope.
            HomeSection.PinnedCollection -> fragment.getViewModel().loadPinnedCollection(null)
        }
    }
}
