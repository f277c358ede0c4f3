package com.bugsnag.android

/**
 * Stands in for a Bugsnag core object under its shrunk name whose queued work DispatchRunnable kind
 * 22 runs by calling [a]; the served library keeps that object and its task out of reach. It holds
 * the task it was made with and runs it.
 */
class h0_2(private val task: Runnable) {
    fun a() = task.run()
}
