package app.analytics

import app.buffer.ParameterList
import sdk.bootstrap.ServiceFactory

class AnalyticsHub() {
    /**
     * Built once, by ServiceFactory(14), on first access.
     */
    @Suppress("UNCHECKED_CAST")
    val attributes: MutableMap<String, Any> by (lazy(ServiceFactory(14)) as Lazy<MutableMap<String, Any>>)
    /**
     * Kind 0 gives a default-capacity list.
     */
    val eventManager = ParameterList(0)

}
