package app.page

/** Logs the app's analytics events, one tracker a product (AnalyticsSdk.getProvider). */
interface Tracker {
    fun logEvent(eventName: String, attributes: Map<String, Any>, startMs: Long, endMs: Long, schemaType: EventType, crmaContext: Page?)
}
