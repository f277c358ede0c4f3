/*
 * Asks the view model's WaveClient for the bundle of its dashboard id, passing reload and
 * useWebApi through unchanged.
 */
package app.dashboard3

import com.salesforce.easdk.impl.data.DashboardBundle

internal suspend fun fetchDashboardBundle(
    vm: DashboardViewModel2,
    reload: Boolean,
    useWebApi: Boolean
): DashboardBundle {
    return vm.dashboardApi.getDashboardBundle(vm.getDashboardId(), reload, useWebApi)
}
