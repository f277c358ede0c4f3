/*
 * Turns a tap on one home list entry into an action, and the index fixed at construction picks
 * which: 0 opens the asset, 1 goes to the collection picker, 2 adds a favorite and any other value
 * removes it. Opening reads the fragment's current browse scope to label the entry point, sets a
 * Yes flag in the session properties and posts a launch request on the SDK event bus. Whichever
 * subscriber handles that request does the actual screen change. The other actions pass only the
 * asset id, plus its type for the picker, to the fragment's navigation controller or home view
 * model.
 */
package app.home.assets

import androidx.navigation.fragment.findNavController
import app.analytics.SessionProperties
import app.events2.DashboardLaunchRequest
import app.events2.FolderLaunchRequest
import app.events2.LensLaunchFromDatasetRequest
import app.events2.LensLaunchRequest
import app.events2.ReportLaunchRequest
import app.launch.AssetLauncher
import app.sdk.Sdk
import app.sdk.SdkProduct
import app.services.CrmaService
import app.session.SessionState
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.impl.network.AssetsQueryScope
import selectcollection.SelectCollectionArgs

/**
 * Implements (HomeListItem) -> Unit, so an instance can be passed wherever such a callback is
 * expected.
 */
internal class AssetActionHandler(
    private val fragment: HomeListFragment,
    private val index: Int
) : (HomeListItem) -> Unit {
    override fun invoke(item: HomeListItem) {
        when (index) {
            0 -> {
                val scope = fragment.browseViewModel.browseScope.value
                // A null scope gets the same label as Browse. Only the Dashboard, Lens and Dataset
                // requests carry this label.
                val assetEntryPoint = when (scope) {
                    AssetsQueryScope.Favorites -> "Browse - Favorites"
                    AssetsQueryScope.Recents -> "Browse - Recents"
                    AssetsQueryScope.Browse -> "Browse - All Items"
                    null -> "Browse - All Items"
                }
                val eventBus = Sdk.eventBus()
                // Fails when the CRMA service is not available
                Sdk.services.get(SdkProduct.CRMA) as CrmaService
                // The current session value must be SessionProperties. Tapping again just puts the
                // same key and value again.
                val tabSummary = SessionState.current.value as SessionProperties
                val launcher = AssetLauncher()
                when (item.assetType) {
                    AssetType.App,
                    AssetType.Folder,
                    AssetType.Collection -> {
                        // Folder and Collection share the Browsed Folder flag, and App gets its
                        // own.
                        when (item.assetType) {
                            AssetType.App -> tabSummary.properties.put("Browsed App", "Yes")
                            AssetType.Folder,
                            AssetType.Collection -> tabSummary.properties.put("Browsed Folder", "Yes")
                            else -> android.support.v4.media.session.a_2.v(
                                IllegalArgumentException("Not a folder"),
                                launcher,
                                "launchFolder"
                            )
                        }
                        eventBus.post(FolderLaunchRequest(item.assetId, item.title, item.assetType))
                    }
                    AssetType.Dashboard -> {
                        tabSummary.properties.put("Opened Asset", "Yes")
                        eventBus.post(DashboardLaunchData(item.assetId, assetEntryPoint, item.title))
                    }
                    AssetType.Lens -> {
                        tabSummary.properties.put("Opened Asset", "Yes")
                        eventBus.post(LensLaunchRequest(item.assetId, item.title, assetEntryPoint))
                    }
                    AssetType.Dataset -> {
                        tabSummary.properties.put("Opened Asset", "Yes")
                        eventBus.post(LensLaunchFromDatasetRequest(item.assetId, item.title, assetEntryPoint))
                    }
                    AssetType.Report -> {
                        tabSummary.properties.put("Opened Asset", "Yes")
                        eventBus.post(ReportLaunchRequest(item.assetId))
                    }
                    AssetType.LightningDashboard -> {
                        tabSummary.properties.put("Opened Asset", "Yes")
                        eventBus.post(DashboardLaunchRequest(item.assetId))
                    }
                    else -> throw IllegalArgumentException("Invalid asset type")
                }
            }
            1 -> {
                // The builder takes both the id and the type of the tapped item, and the bundle
                // becomes the picker destination's arguments.
                val args = SelectCollectionArgs.Builder(item.assetId, item.assetType).build()
                fragment.findNavController().navigate(R.id.action_select_collection, args.toBundle())
            }
            2 -> {
                fragment.homeViewModel.addFavorite(item.assetId)
            }
            else -> {
                fragment.homeViewModel.removeFavorite(item.assetId)
            }
        }
    }
}
