/*
 * Acts as a coroutine exception handler for dashboard sharing. A 403 API error still shares the
 * dashboard, but with an empty saved-view id. Any other error shows a message through the
 * dashboard fragment and then calls a_2.t with the error text.
 */
package sharing

import app.dashboard2.DispatchHolder
import app.dashboard3.DashboardController
import com.salesforce.easdk.impl.network.ApiException
import explorer.ui.ExplorerFlowData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShareErrorHandler(private val params: ExplorerFlowData) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(coroutineContext: CoroutineContext, throwable: Throwable) {
        val error = throwable
        if (error is ApiException && error.errorCode == "403") {
            (params.dispatchHolder as DispatchHolder).shareDashboard("", params.saveAsForShare as String)
        } else {
            val dashboardController = (params.dispatchHolder as DispatchHolder).dashboardController as DashboardController
            val string = dashboardController.context.getString(2131952799)
            // If fragment is null, no message appears, but the following a_2.t call still runs.
            dashboardController.fragment?.showMessage(string, false)
            android.support.v4.media.session.a_2.t(params, "generateUrl", "Exception creating saved view for sharing $error", null)
        }
    }
}
