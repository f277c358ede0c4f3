/*
 * Posts a launch event for a collection item on an EventBus, tagging it with the entry point given
 * at construction. launchAsset picks the event by the ordinal of the item's asset type. It returns
 * true once an event is posted, and false for unhandled ordinals or for a saved view whose URL
 * yields no dashboard.
 */
package app.callbacks

import app.events2.DashboardLaunchMapper
import app.events2.LensLaunchRequest
import app.events2.ReportLaunchRequest
import app.events2.DashboardLaunchRequest
import sdk.bootstrap.AnalyticsSdk
import android.net.Uri
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.util.DeepLinkHelper
import org.greenrobot.eventbus.EventBus

internal class CollectionAssetLauncher(val entryPoint: String, block: Int) {
    /**
     * Both branches call the same getter, so block has no effect on which bus is used.
     */
    val eventBus: EventBus = when (block) {
        1 -> AnalyticsSdk.getAnalytics()
        else -> AnalyticsSdk.getAnalytics()
    }

    fun launchAsset(asset: CollectionItem): Boolean {
        // Dispatch on the position of the asset type in AssetType
        when (asset.assetType.ordinal) {
            1 -> return eventBus.post(DashboardLaunchData(asset.id, entryPoint, asset.label.orEmpty())).let { true }
            2 -> return eventBus.post(LensLaunchRequest(asset.id, asset.label.orEmpty(), entryPoint)).let { true }
            4 -> {
                // Null when url is null or the parsed URI yields no dashboard bundle; either case
                // falls to the else branch.
                val bundle = asset.url?.let { Uri.parse(it) }?.let { DeepLinkHelper.getDashboardBundleFromUri(it) }
                return if (bundle != null) {
                    // The dashboard id comes from the URL, while the item's own id is passed as
                    // the saved view id.
                    eventBus.post(DashboardLaunchData(DashboardLaunchMapper.toLaunchData(bundle).dashboardId, entryPoint, asset.label.orEmpty(),
                            savedViewId = asset.id)).let { true }
                } else {
                    android.support.v4.media.session.a_2.v(IllegalStateException("Missing dashboard id"), this, "launchAsset")
                    false
                }
            }
            5 -> return eventBus.post(ReportLaunchRequest(asset.id)).let { true }
            6 -> return eventBus.post(DashboardLaunchRequest(asset.id)).let { true }
            else -> android.support.v4.media.session.a_2.v(UnsupportedOperationException("Unexpected asset type in collection ${asset.assetType}"), this, "launchAsset")
        }
        return false
    }

}
