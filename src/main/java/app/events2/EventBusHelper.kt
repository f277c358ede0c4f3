package app.events2

import s9.d_2
import s9.e_2

object EventBusHelper {
    @JvmField
    val eventBus: e_2 = run {
        // Reading the static field initializes the bus class first
        d_2.r
        val builder = e_2()
        builder.a = e_2.c
        val extensionEventIndex = EventBusIndex()
        // The list starts out null, so it is created before the index is added.
        if (builder.b == null) {
            builder.b = ArrayList()
        }
        builder.b.add(extensionEventIndex)
        builder
    }

    @JvmStatic
    fun register(eventBus: d_2, subscriber: Any) {
        // The lookup is synchronized on the bus, so repeated calls register a subscriber only
        // once.
        val registered = synchronized(eventBus) { eventBus.b.containsKey(subscriber) }
        if (!registered) {
            eventBus.h(subscriber)
        }
    }

    @JvmStatic
    fun unregister(eventBus: d_2, subscriber: Any) {
        // Only a subscriber that is currently registered is passed on.
        val registered = synchronized(eventBus) { eventBus.b.containsKey(subscriber) }
        if (registered) {
            eventBus.j(subscriber)
        }
    }
}
