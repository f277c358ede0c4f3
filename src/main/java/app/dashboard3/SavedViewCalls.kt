package app.dashboard3

import com.salesforce.easdk.impl.data.DashboardBundle
import com.salesforce.easdk.impl.data.InitialWelbeFen
import com.salesforce.easdk.impl.data.SavedView
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.WaveClientDashboardApiMixin

// The dashboard and saved-view calls that loadSavedView, fetchDashboardBundle and the share action
// make on the WaveClient, handed to the client's dashboard mixin.

internal suspend fun WaveClient.getInitialSavedView(dashboardId: String): InitialWelbeFen =
    WaveClientDashboardApiMixin.getInitialSavedView(dashboardId)

internal suspend fun WaveClient.getSavedView(dashboardId: String, savedViewId: String): Map<String, Any?> =
    WaveClientDashboardApiMixin.getSavedView(dashboardId, savedViewId)

internal suspend fun WaveClient.getDashboardBundle(
    dashboardId: String,
    forceNetwork: Boolean,
    allowLimitedAssetAccess: Boolean
): DashboardBundle = WaveClientDashboardApiMixin.getDashboardBundle(dashboardId, forceNetwork, allowLimitedAssetAccess)

/** Posts the shared dashboard's state as a new saved view (no label, not initial). */
internal suspend fun WaveClient.createSavedViewForSharing(dashboardId: String, pageId: String, state: String): SavedView =
    WaveClientDashboardApiMixin.createSavedViewForSharing(dashboardId, pageId, state)
