package app.dashboard3

import com.salesforce.easdk.R
import app.selection.FlowAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine to load a flow from selection -> passing loaded variables to a "Get Data from
 * Lens" Component Map -> loading flow -> invoking -> show dashboard refresh message.
 */
class LoadFlowCoroutine(
        private val presenter: DashboardController,
        private val request: FlowAction
) {
    /**
     * An exception skips the final dismiss, so the caller's error handling has to close the
     * progress dialog.
     */
    suspend fun load() {
        presenter.fragment?.showProgressDialog()

        val metadata = presenter.runtimeLazy.value.run { 
            loadFlowMetadata(request.name)
        }
        // The component map is built on Dispatchers.Default and the flow is invoked on
        // Dispatchers.IO. Dialog and message calls stay on the caller's context.
        val componentMap = withContext(Dispatchers.Default) {
            ComponentMapLambda(
                    metadata.variables,
                    request.attributes,
                    presenter.runtimeLazy.value::getDataFromLens
            ).invoke()
        }

        withContext(Dispatchers.IO) {
            InvokeAutoLaunchedFlowLambda(
                    presenter.runtimeLazy.value, request.name, componentMap
            ).invoke()
        }

        presenter.fragment?.showMessage(
                presenter.context.getString(R.string.auto_launch_dashboard_flow_refresh, request.name),
                shouldUseSnackBar = true
        )

        presenter.fragment?.dismissProgressDialog()
    }


}
