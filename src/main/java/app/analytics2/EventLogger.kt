/*
 * Builds an analytics event from a tracked page view or interaction and publishes it to the
 * current account's event store. Nothing is sent during test runs or in debuggable builds. Page
 * views go out as LightningPageView events with a system actor, and interactions as
 * LightningInteraction events with a user actor. Every event from this process shares one session
 * key.
 */
package app.analytics2

import android.support.v4.media.session.a_2
import app.page.EventType
import app.page.Page
import app.page.Tracker
import app.util3.AnalyticsPublisher
import com.salesforce.androidsdk.app.SalesforceSDKManager
import events.EventActor
import events.EventBuilder
import events.EventCategory
import events.EventException
import org.json.JSONObject
import sdk.bootstrap.AnalyticsSdk
import accounts.SessionManager
import java.util.Locale
import java.util.UUID

object EventLogger : Tracker {
    /**
     * Generated once, when the object is first used, so all events in a process carry the same
     * upper-cased key.
     */
    val sessionId = UUID.randomUUID().toString().uppercase(Locale.US)

    override fun logEvent(eventName: String, attributes: Map<String, Any>, startMs: Long, endMs: Long, schemaType: EventType, crmaContext: Page?) {
        // Returns before any publisher or builder is created, so nothing is built or stored.
        if (SalesforceSDKManager.getInstance().isTestRun || AnalyticsSdk.isDebuggable) return

        val eventCategory = when (schemaType) {
            EventType.PAGE_VIEW -> EventCategory.LightningPageView
            EventType.INTERACTION -> EventCategory.LightningInteraction
        }

        val publisher = AnalyticsPublisher.forAccount(SessionManager.getInstance().getCurrentAccount())
        // Only interactions are attributed to the user; page views count as system events.
        val actor = if (eventCategory == EventCategory.LightningInteraction) EventActor.user else EventActor.system
        val platform = AnalyticsSdk.context
        val builder = EventBuilder().apply {
            publisherInfo = publisher.info
            applicationContext = platform
            category = eventCategory
            name = eventName
            eventActor = actor

            // A null context still sends the three keys, using a default Page.
            val crmaContext1 = crmaContext ?: Page()
            val contextJson = JSONObject()
            contextJson.put("context", crmaContext1.context)
            contextJson.put("entity", crmaContext1.entity)
            contextJson.put("entityType", crmaContext1.entityType)
            context = contextJson

            timeStartUtc = startMs
            timeEndUtc = endMs
            sessionKey = sessionId
            eventAttributesJsonObject = JSONObject(attributes)
            errorInfoJsonObject = JSONObject()
        }
        try {
            publisher.eventStore.publish(builder.build())
        } catch (e: EventException) {
            // A publish failure is passed to a_2.v and is not rethrown, so callers never see it.
            a_2.v(e, this, "logEvent")
        }
    }
}
