package app.analytics

import sdk.bootstrap.AnalyticsProduct

/** Receives a table summary's event: the product, the event's name and its metrics. */
fun interface ClickListener {
    fun trackEvent(product: AnalyticsProduct, eventName: String, metrics: Map<String, String?>)
}
