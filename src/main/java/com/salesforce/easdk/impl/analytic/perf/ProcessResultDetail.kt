package com.salesforce.easdk.impl.analytic.perf

/** Model to contain process result details  */
data class ProcessResultDetail(val widgetName: String, override val duration: Long) : PerfDetail {
    /**
     * The widget name doubles as the detail id that PerfDetail requires.
     */
    override val id: String = widgetName
}
