package com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax

import java.util.concurrent.atomic.AtomicLong

object AjaxPerfHelper {
    private val lastQueryId = AtomicLong()

    /** A new id for each query sent, so that its timings can be told apart. */
    @JvmStatic
    fun getQueryIdForPerf(): String = "q" + lastQueryId.incrementAndGet()
}
