/*
 * Lets callers count page events as they arrive and block until enough of them have been seen or a
 * timeout passes.
 */
package com.salesforce.easdk.impl.util

/** Counts observed events and waits for them to arrive. */
interface EventsObserver {

    /**
     * Waits for a single event and does not throw on timeout.
     */
    fun waitForEvent(type: PageEvent) {
        waitForEvent(type, 1, DEFAULT_TIMEOUT, false)
    }

    fun waitForEvent(type: PageEvent,
                     count: Int = 1,
                     timeout: Long = DEFAULT_TIMEOUT,
                     throwOnTimeout: Boolean = false)

    fun clear()
    fun onEvent(type: PageEvent)
    fun tearDown()

    companion object {
        @Deprecated("")
        const val DEFAULT_TIMEOUT = 10000L
    }
}
