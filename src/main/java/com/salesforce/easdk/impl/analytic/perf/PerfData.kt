/*
 * Gathers one performance record's org, counts, memory and timing figures, plus per-stage detail
 * lists, in a Serializable data class whose fields mostly stay mutable for filling in later.
 */
package com.salesforce.easdk.impl.analytic.perf

import sdk.bootstrap.AnalyticsSdk
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

data class PerfData(
    var recordId: String = "",
    var orgId: String = "",
    var widgetCount: Int = 0,
    var datasetCount: Int = 0,
    var chartCount: Int = 0,
    var stepCount: Int = 0,
    var queryCount: Int = 0,
    var pageNumber: Int = 1,
    val namespace: String = "SEAnalyticsSDK",
    val sourceApp: String = AnalyticsSdk.getContext2().run {
        packageManager.getApplicationLabel(applicationInfo).toString()
    },
    var memoryInfo: MemoryPerfInfo = MemoryPerfInfo(),
    var perfInfo: PerfInfo = PerfInfo(),
    // details are excluded from JSON serialization
    @JsonIgnore var apiDetails: List<ApiDetail> = emptyList(),
    @JsonIgnore var queryDetails: List<QueryDetail> = emptyList(),
    @JsonIgnore var resultDetails: List<ProcessResultDetail> = emptyList(),
    @JsonIgnore var renderDetails: List<RenderDetail> = emptyList()
) : Serializable
