package app.sdk

import app.page.Tracker
import org.greenrobot.eventbus.EventBus
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk

/** The products whose services the SDK registers (AnalyticsSdk's provider tags). */
typealias SdkProduct = AnalyticsProduct

/** The short form in which callers reach AnalyticsSdk's event bus and registered services. */
object Sdk {
    @JvmStatic
    fun eventBus(): EventBus = AnalyticsSdk.getEventBus()

    /** The service registered for each product. */
    object services {
        @JvmStatic
        fun get(product: SdkProduct): Tracker = AnalyticsSdk.getProvider(product)
    }
}
