package app.analytics

import app.buffer.ParameterList
import sdk.bootstrap.ServiceFactory

class AnalyticsHub() {
    /**
     * Built once, by ServiceFactory(14), on first access.
     */
    private val attributes: Map<String, Any> by lazy(ServiceFactory(14))

    fun getAttributes(): Map<String, Any> = attributes
    /**
     * Kind 0 gives a default-capacity list.
     */
    val eventManager = ParameterList(0)

}
