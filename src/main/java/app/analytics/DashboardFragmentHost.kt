package app.analytics

/**
 * Marker type that SessionProperties carries; it declares no members.
 */
interface DashboardFragmentHost
