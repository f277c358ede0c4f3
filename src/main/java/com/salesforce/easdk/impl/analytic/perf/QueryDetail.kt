/*
 * Records how long one query step took, using its step name as the id.
 */
package com.salesforce.easdk.impl.analytic.perf

data class QueryDetail(
        val stepName: String,
        override val duration: Long)
    : PerfDetail {
    override val id: String = stepName
}
