package app.filter2

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate

/**
 * Logs startQuery and endQuery events to the view model's perf logger.
 */
class QueryPerfListener(private val viewModel: ReportViewModel) : JSRuntimeMobileDelegate.QueryListener {
    override fun onQueryWillRun(queryId: String, stepName: String) {
        // Closed by onQueryFinished with the same queryId, whether or not the query succeeded.
        viewModel.perfLogger.startQuery(queryId)
    }

    override fun onQueryFinished(queryId: String, stepName: String, success: Boolean) {
        viewModel.perfLogger.endQuery(queryId, stepName)
    }
}
