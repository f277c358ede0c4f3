package app.dashboard3

/**
 * The dashboard that hosts widget presenters (DashboardController), handed to each presenter as
 * its dashboardHost. Presenters report results to their listener (app.widget.WidgetHost).
 */
interface WidgetHost
