package app.events2

/** Posted when a dashboard opens, with its id. */
data class DashboardLaunchedEvent(
    val dashboardId: String,
)
