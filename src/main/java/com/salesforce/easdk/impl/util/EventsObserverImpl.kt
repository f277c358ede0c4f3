/*
 * Keeps a count of page events per type and registers itself with EventNotifier on construction.
 * It stays registered until tearDown is called. onEvent increments the counts, and waitForEvent
 * polls once a second, consuming counts until the requested number is reached or the timeout
 * passes.
 */
package com.salesforce.easdk.impl.util

import android.os.SystemClock
import android.support.v4.media.session.a_2

import java.util.concurrent.ConcurrentHashMap

class EventsObserverImpl : EventsObserver {

    private val events: MutableMap<PageEvent, Int> = ConcurrentHashMap()

    init {
        EventNotifier.registerObserver(this)
    }

    override fun waitForEvent(type: PageEvent, count: Int, timeout: Long, throwOnTimeout: Boolean) {
        val time: Long = System.currentTimeMillis()
        // A count below one still waits for one event.
        var eventCount = count.coerceAtLeast(1)
        do {
            synchronized(events) {
                val existingCount = events[type] ?: 0
                if (eventCount <= existingCount) {
                    events[type] = existingCount - eventCount
                    return
                } else {
                    // Partial counts are consumed: wanting 3 with 1 stored leaves 2 to wait for
                    // and resets the stored count to 0.
                    eventCount = eventCount.minus(existingCount)
                    events[type] = 0
                }
            }
            // Time is checked after each poll, so the map is read at least once even with a zero
            // timeout.
            val timedOut = System.currentTimeMillis() - time >= timeout
            if (!timedOut) SystemClock.sleep(1000)
        } while (!timedOut)
        val msg = "Failure ** Timeout waiting for event $type, " +
                "want $count, got ${count - eventCount}"
        if (throwOnTimeout) throw AssertionError(msg) else a_2.t(this, "waitForEvent", msg, null)
    }

    override fun clear() {
        events.clear()
    }

    override fun onEvent(type: PageEvent) {
        synchronized(events) {
            events[type] = (events[type] ?: 0) + 1
        }
    }

    override fun tearDown() {
        clear()
        EventNotifier.unregisterObserver(this)
    }

    override fun toString(): String {
        return events.toString()
    }
}
