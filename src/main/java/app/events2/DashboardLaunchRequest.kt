/*
 * Carries the id of a dashboard to open as one value.
 */
package app.events2

data class DashboardLaunchRequest(
    val dashboardId: String,
)
