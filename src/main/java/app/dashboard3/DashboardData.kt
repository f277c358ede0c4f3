/*
 * Pairs a dashboard bundle with its optional initial saved view.
 */
package app.dashboard3

import com.salesforce.easdk.impl.data.DashboardBundle
import com.salesforce.easdk.impl.data.SavedView

data class DashboardData(
    val dashboardBundle: DashboardBundle,
    val initialSavedView: SavedView?,
)
