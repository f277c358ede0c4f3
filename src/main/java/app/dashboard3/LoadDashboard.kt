/*
 * Loads a dashboard: it throws if the check on the SDK context fails or the id is empty, resets
 * the JS runtime views for that id, fetches the bundle and saved view in parallel, then publishes
 * both together.
 */
package app.dashboard3

import sdk.bootstrap.AnalyticsSdk
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeViewManager
import com.salesforce.easdk.impl.data.shared.NoNetworkConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadDashboard(vm: DashboardViewModel2, refresh: Boolean) {
    if (!com.bumptech.glide.d_2.v(AnalyticsSdk.context)) {
        throw NoNetworkConnectionException()
    }
    if (vm.getDashboardId().isEmpty()) {
        throw IllegalStateException("Missing dashboardId")
    }

    JSRuntimeViewManager.reset(vm.getDashboardId())

    val useWebApi = vm.webTab || vm.embedded

    val bundle = async {
        fetchDashboardBundle(vm, refresh, useWebApi)
    }
    val savedView = async { loadSavedView(vm) }
    // If either await throws, neither live data below is updated.
    awaitAll(bundle, savedView)

    vm.bundleLiveData.value.j(DashboardData(bundle.await(), savedView.await()))
    vm.loadingLiveData.j(false)
}
