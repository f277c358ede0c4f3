package app.analytics

import sdk.bootstrap.ServiceFactory

class AnalyticsHub() {
    /**
     * Built once, by ServiceFactory(14), on first access.
     */
    @Suppress("UNCHECKED_CAST")
    val attributes: MutableMap<String, Any> by (lazy(ServiceFactory(14)) as Lazy<MutableMap<String, Any>>)
    /**
     * Sends the gathered attributes as one event.
     */
    val eventManager = SdkEvents

}
