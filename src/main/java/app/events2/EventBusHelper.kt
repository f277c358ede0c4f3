package app.events2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusBuilder

object EventBusHelper {
    /** The builder of the app's bus, with the app's subscriber index added. */
    @JvmField
    val eventBus: EventBusBuilder = EventBus.builder().addIndex(EventBusIndex())

    @JvmStatic
    fun register(eventBus: EventBus, subscriber: Any) {
        // Repeated calls register a subscriber only once.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(eventBus: EventBus, subscriber: Any) {
        // Only a subscriber that is currently registered is passed on.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }
}
