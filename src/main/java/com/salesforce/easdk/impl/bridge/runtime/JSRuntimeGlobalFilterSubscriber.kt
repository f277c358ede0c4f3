package com.salesforce.easdk.impl.bridge.runtime

import android.support.v4.media.session.a_2
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsGlobalFilterCallback
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import java.lang.ref.SoftReference

object JSRuntimeGlobalFilterSubscriber {
    /**
     * Attempts to create a new globalFilterSubscriber
     * @param callback callback for the subscriber
     * @return reference to the new subscriber if it is alive, otherwise null
     */
    @JvmStatic
    fun getSubscriber(callback: JSInsightsGlobalFilterCallback?): JsValue? {
        // Held softly so the JS subscriber, which keeps internalCallback, does not keep callback
        // reachable. Once it is cleared, selections are dropped.
        val softFlowControl = SoftReference(callback)
        val internalCallback = app.scripting.Invocable onSelection@{ args ->
            val selection = args?.singleOrNull() as? JsValue
            // singleOrNull rejects zero or several arguments, and the cast rejects a non-JsValue
            // one.
            if (selection == null) {
                a_2.x(this, "getSubscriber", "Expected 1 argument", null)
                return@onSelection null
            }
            softFlowControl.get()?.onResult(selection)
            null
        }
        return JSRuntime.rootContext.let {
            it.setProperties(
                filterTopic to "global_filter",
                subscriberCallback to internalCallback
            )
            // The constant names are spliced in, giving "new
            // window.MobileExport.MobileGlobalFilterSubscriber(filter_topic, callback);". Renaming
            // the constants changes the JS.
            val globalFilterSubscriber = it.getObject(query =
            "new window.MobileExport.MobileGlobalFilterSubscriber($filterTopic, $subscriberCallback);")
            // The temporary root properties exist only for the expression above; the subscriber
            // has already received their values.
            it.removeKeys(filterTopic, subscriberCallback)
            globalFilterSubscriber.ifAlive
        }
    }

    /**
     * name of the property for topic
     */
    private const val filterTopic = "filter_topic"

    /**
     * Name of the property for callback parameter
     */
    private const val subscriberCallback = "callback"
}
