/*
 * Creates a saved view of the dashboard on the server from the share name and options, then shares
 * the dashboard under the new view's id. Failures propagate to the calling coroutine.
 */
package sharing

import com.salesforce.easdk.impl.network.WaveClient
import explorer.ui.ExplorerFlowData
import app.dashboard2.DispatchHolder
import app.dashboard3.createSavedViewForSharing

class ShareSavedViewAction(private val params: ExplorerFlowData) {
    suspend fun run() {
        val saveAsForShare = params.saveAsForShare as String
        val saveAsOptions = params.saveAsOptions as String
        val savedViewResponse = WaveClient.getInstance().createSavedViewForSharing(params.dashboardId as String, saveAsForShare, saveAsOptions)
        (params.dispatchHolder as DispatchHolder).shareDashboard(savedViewResponse.id, saveAsForShare)
    }
}
