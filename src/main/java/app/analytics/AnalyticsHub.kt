package app.analytics

import app.buffer.ParameterList
import sdk.bootstrap.ServiceFactory

class AnalyticsHub() {
    /**
     * Built once, by ServiceFactory(14), on first access.
     */
    @Suppress("UNCHECKED_CAST")
    private val attributes: Map<String, Any> by (lazy(ServiceFactory(14)) as Lazy<Map<String, Any>>)

    fun getAttributes(): Map<String, Any> = attributes
    /**
     * Kind 0 gives a default-capacity list.
     */
    val eventManager = ParameterList(0)

}
