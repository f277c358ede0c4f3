package com.salesforce.easdk.impl.analytic.perf

import java.io.Serializable

/** Stores the measured durations of one performance log */
data class PerfInfo(
    val apiDuration: Long = 0L,
    val layoutDuration: Long = 0L,
    val bootStrapDuration: Long = 0L,
    val processResultDuration: Long = 0L,
    val renderDuration: Long = 0L,
    val ept: Long = 0L
) : Serializable
