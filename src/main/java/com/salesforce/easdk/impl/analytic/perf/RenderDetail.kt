/*
 * Records how long one widget took to render, using its widget name as the id.
 */
package com.salesforce.easdk.impl.analytic.perf

data class RenderDetail(
        val widgetName: String,
        override val duration: Long)
    : PerfDetail {
    override val id: String = widgetName
}
