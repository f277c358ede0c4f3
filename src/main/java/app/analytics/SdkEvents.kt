/*
 * Sends every event as an interaction through the provider registered for the given product,
 * merging the shared default attributes with the caller's attributes.
 */
package app.analytics

import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.ServiceFactory
import app.analytics2.EventLogger
import app.page.EventType
import app.page.Page

abstract class SdkEvents {
    companion object {
        val defaultAttributes by lazy(ServiceFactory(15))

        /**
         * The provider must be an EventLogger or the cast throws; on duplicate keys the caller's
         * attributes override the defaults, because the right side of a Map plus wins.
         */
        @JvmStatic
        fun sendEvent(
            sdkTag: AnalyticsProduct,
            eventName: String,
            attributes: Map<String, Any>,
            entity: Page? = null
        ) {
            (AnalyticsSdk.getProvider(sdkTag) as EventLogger).logEvent(
                eventName,
                (defaultAttributes as Map<String, Any>) + attributes,
                0L,
                0L,
                EventType.INTERACTION,
                entity
            )
        }

        /** The form some callers use for [sendEvent]. */
        @JvmStatic
        fun logEvent(sdkTag: AnalyticsProduct, eventName: String, attributes: Map<String, Any>, entity: Page? = null) =
            sendEvent(sdkTag, eventName, attributes, entity)
    }
}
