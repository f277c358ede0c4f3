/*
 * Returns a saved view only for standalone view models: the one named by savedViewId, or the
 * dashboard's initial view when that id is null or empty. Any Throwable is caught and passed with
 * the id to a_2.x, and null is returned.
 */
package app.dashboard3

import com.salesforce.easdk.impl.data.SavedView
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadSavedView(vm: DashboardViewModel2): SavedView? {
    try {
        if (vm.standalone) {
            val savedViewId = vm.dashboardArgs.savedViewId
            val map = if (savedViewId.isNullOrEmpty()) {
                vm.dashboardApi.getInitialSavedView(vm.getDashboardId()).view
            } else {
                vm.dashboardApi.getSavedView(vm.getDashboardId(), savedViewId)
            }
            // A null map from either call yields null instead of a SavedView.
            return if (map != null) SavedView(map) else null
        }
    } catch (e: Throwable) {
        android.support.v4.media.session.a_2.x(this, "loadSavedView", "Error getting saved view, id: ${vm.dashboardArgs.savedViewId}", e)
    }
    return null
}
