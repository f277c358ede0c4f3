package app.gesture

import app.dashboard3.DashboardRenderer
import com.salesforce.easdk.impl.analytic.perf.PerfLoggerListener

/**
 * The renderer's perf-logger listener: once the dashboard's page-view timing is logged, the
 * options menu is built again, so its metrics entry reads the logged data.
 */
class GestureHolder(private val renderer: DashboardRenderer) : PerfLoggerListener {
    override fun onLoggingFinished() {
        renderer.presenter.fragment?.activity?.invalidateOptionsMenu()
    }
}
