/*
 * Records one API call as a PerfDetail, pairing its raw request path with a duration; the raw path
 * doubles as the id.
 */
package com.salesforce.easdk.impl.analytic.perf

data class ApiDetail(val rawPath: String, override val duration: Long) : PerfDetail {

    /**
     * Two calls to the same path therefore share one id.
     */
    override val id: String = rawPath

    companion object {
        const val API_DATASET_XMD: String = "dataset/xmds/main"
        const val API_REPORT_DESCRIBE: String = "reports/describe"
        const val API_LENS_BUNDLE: String = "lenses/bundle"
        const val API_DASHBOARD_BUNDLE: String = "dashboards/bundle"
        const val API_DATASET: String = "dataset"
    }
}
