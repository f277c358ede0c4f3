/*
 * Describes one selectable dashboard with its snapshot URL and active flag.
 */
package elsalor

data class RISelectionDashboard(
    val dashboardId: String,
    val dashboardLabel: String?,
    val remoteSnapshotUrl: String?,
    val isActive: Boolean,
) : DateItem
