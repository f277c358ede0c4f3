package session

import app.events2.NetworkClientReadyEvent
import sdk.bootstrap.AnalyticsSdk

object ServiceInitAction {
    suspend fun run() {
        SessionManager.getLoader().loadUiConfig()
        // Sent only after the config load finishes, and sticky so that late subscribers still see
        // it.
        AnalyticsSdk.getAnalytics().postSticky(NetworkClientReadyEvent)
    }
}
