package com.salesforce.easdk.impl.analytic.perf

/** Told when a PerfLogger has sent its load's performance event. */
fun interface PerfLoggerListener {
    fun onLoggingFinished()
}
