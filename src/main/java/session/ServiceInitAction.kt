package session

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

import app.events2.NetworkClientReadyEvent
import sdk.bootstrap.AnalyticsSdk

object ServiceInitAction {
    suspend fun run() {
        SessionManager.getLoader().loadUiConfig()
        // The JS runtime's mobile services start with the loaded UI config (MobileExport.start).
        JSRuntime.registerServices()
        // Sent only after the config load finishes, and sticky so that late subscribers still see
        // it.
        AnalyticsSdk.getAnalytics().postSticky(NetworkClientReadyEvent)
    }
}
