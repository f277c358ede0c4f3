package com.salesforce.easdk.impl.analytic.perf

/** One timed step of a load (an API call, a query, a result's processing, a render). */
interface PerfDetail {
    val id: String

    /** How long the step took, in milliseconds. */
    val duration: Long
}
