package pager

import G7.SharedProviders
import app.page.Tracker
import app.selection.Action
import app.selection.EventType
import sdk.bootstrap.AnalyticsProduct

/**
 * A holder whose use is told by its kind:
 * 1 - the SDK's provider registry (AnalyticsSdk.providerCache): a tracker per product, and the
 *     shared providers that WaveApplication sets at start;
 * 14 - a widget's interaction (InteractionWidget): the event that fires it and its actions;
 * others hold an owner (ClickDispatcher kind 18 reads the assets pager's fragment holder).
 */
class PagerSpec(
    val kind: Int,
    val owner: Any? = null,
    event: EventType? = null,
    val actions: List<Action> = emptyList()
) {
    val eventType: EventType? = event

    val trackers: MutableMap<AnalyticsProduct, Tracker> = mutableMapOf()

    lateinit var sharedProviders: SharedProviders
}
