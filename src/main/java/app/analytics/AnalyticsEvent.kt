/*
 * Base for timed analytics events: the start time is fixed at construction, and send() reports the
 * subclass's name, attributes and target page once, with elapsed time added as a bucket label. The
 * companion's sendOpenAsset sends an untimed event straight away.
 */
package app.analytics

import sdk.bootstrap.AnalyticsProduct
import app.page.Page

abstract class AnalyticsEvent {
    companion object {
        @JvmStatic
        fun sendOpenAsset(assetType: String, entryPoint: String, ept: String) {
            SdkEvents.sendEvent(
                sdkTag = AnalyticsProduct.CRMA,
                eventName = "Open Asset",
                attributes = mapOf(
                    Pair("Asset Type", assetType),
                    Pair("Entry Point", entryPoint),
                    Pair("EPT", ept),
                )
            )
        }
    }

    val startTime = System.currentTimeMillis()
    var label: String? = null

    /** The asset the event is about, as the target page names it (the dashboard summary's dashboard). */
    @JvmField
    var sourceId: String? = null
    var sent = false

    /**
     * Only the first call sends; later calls do nothing, so one event cannot be reported twice.
     */
    fun send() {
        if (!sent) {
            val duration = System.currentTimeMillis() - this.startTime
            val label = TimeSpentBuckets.bucketLabel(duration)
            // Written with put, not updateAttribute, so the key is added even when the subclass
            // map lacks it.
            getAttributes().put("Time Spent", label)
            SdkEvents.sendEvent(
                sdkTag = AnalyticsProduct.CRMA,
                eventName = getName(),
                attributes = getAttributes(),
                entity = getTarget()
            )
            sent = true
        }
    }

    abstract fun getName(): String;
    abstract fun getAttributes(): MutableMap<String, String>;
    abstract fun getTarget(): Page;

    fun updateAttribute(key: String, mVal: String) {
        if (getAttributes().containsKey(key)) {
            getAttributes()[key] = mVal;
        }
    }
}
