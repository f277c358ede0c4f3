/*
 * Bridges runtime query callbacks to perf timing and UI work: each query's start and end are timed
 * by its id, and widget work is posted to the presenter's handler instead of being run inline.
 */
package app.dashboard3

import app.dashboard.DashboardTask
import app.lens.actions.CustomCallback
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import java.util.Collections

internal class DashboardQueryListener constructor(private val controller: DashboardRenderer) :
    JSRuntimeMobileDelegate.QueryListener {

    override fun onQueryFinished(queryId: String, stepName: String, fitToData: Boolean) {
        controller.perfLogger.endQuery(queryId, stepName)
        controller.presenter.handler.value.post(DashboardTask(fitToData, controller, stepName))
    }

    override fun onQueryWillRun(queryId: String, stepName: String) {
        controller.perfLogger.startQuery(queryId)
        // A step with no presenters yields an empty set.
        val widgets = controller.widgetCollection.presentersByStep[stepName] as Set<*>? ?: Collections.EMPTY_SET
        controller.presenter.handler.value.post(CustomCallback(widgets, 8))
    }
}
