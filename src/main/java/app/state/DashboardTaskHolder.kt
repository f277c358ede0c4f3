package app.state

import org.greenrobot.eventbus.EventBus
import sdk.bootstrap.AnalyticsSdk

/**
 * The SDK's event bus as the dashboard's filter task uses it: what is registered here is posted to
 * the bus's subscribers (FilterWidget and FilterController take the GlobalFilterSet).
 */
class DashboardTaskHolder private constructor(private val bus: EventBus) {
    fun register(event: Any) = bus.post(event)

    companion object {
        @JvmStatic
        fun getInstance(): DashboardTaskHolder = DashboardTaskHolder(AnalyticsSdk.getEventBus())
    }
}
