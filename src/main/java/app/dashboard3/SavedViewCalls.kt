package app.dashboard3

import com.salesforce.easdk.impl.data.InitialWelbeFen
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.WaveClientDashboardApiMixin

// The saved-view calls that loadSavedView makes on the view model's WaveClient, handed to the
// client's dashboard mixin.

internal suspend fun WaveClient.getInitialSavedView(dashboardId: String): InitialWelbeFen =
    WaveClientDashboardApiMixin.getInitialSavedView(dashboardId)

internal suspend fun WaveClient.getSavedView(dashboardId: String, savedViewId: String): Map<String, Any?> =
    WaveClientDashboardApiMixin.getSavedView(dashboardId, savedViewId)
