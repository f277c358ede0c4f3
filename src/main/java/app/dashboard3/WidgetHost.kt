package app.dashboard3

import app.widget.WidgetBinding

/**
 * The dashboard that hosts widget presenters (DashboardController). Presenters are handed it as
 * their dashboardHost and report to it when they start processing a result.
 */
interface WidgetHost {
    fun startResultProcess(widgetPresenter: WidgetBinding)
}
