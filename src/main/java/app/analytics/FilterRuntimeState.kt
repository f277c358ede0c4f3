package app.analytics

import app.buffer.ParameterList
import sdk.bootstrap.AnalyticsProduct

/**
 * The table performance summary of one opened asset of [assetType] ("Dashboard", a lens type,
 * "Report"): subclasses count the tables and time them, and [logSummary] sends them once as the
 * "Table Summary" event. [parameters] holds what is gathered while the asset loads.
 */
abstract class FilterRuntimeState(val assetType: String, val parameters: ParameterList) {
    private var pending = true

    abstract fun getTableCount(): Int
    abstract fun getFitDataCount(): Int
    abstract fun getFitWidgetCount(): Int
    abstract fun getProcessTime(): Long
    abstract fun getRecordCount(): Int
    abstract fun getRenderTime(): Long
    abstract fun getScrolledCount(): Int
    abstract fun getRenderedCount(): Int
    abstract fun getResultProcessedCount(): Int

    /** Sends the summary; later calls send nothing. Reports belong to OA, the rest to CRMA. */
    fun logSummary() {
        if (!pending) return
        val product = if (assetType == "Report") AnalyticsProduct.OA else AnalyticsProduct.CRMA
        val recordCount = when (val count = getRecordCount()) {
            in 0 until 100 -> "< 100"
            in 100 until 500 -> "100 - 500"
            in 500 until 1000 -> "500 - 1000"
            in 1000 until 2500 -> "1000 - 2500"
            in 2500 until 5000 -> "2500 - 5000"
            in 5000 until 10000 -> "5000 - 10000"
            else -> "over 10000"
        }
        SdkEvents.sendEvent(
            sdkTag = product,
            eventName = "Table Summary",
            attributes = mapOf(
                "Asset Type" to assetType,
                "Number of Tables" to getTableCount().toString(),
                "Result Processed" to getResultProcessedCount().toString(),
                "Rendered" to getRenderedCount().toString(),
                "Scrolled" to getScrolledCount().toString(),
                "Avg Record Count" to recordCount,
                "Avg Process Time" to TimeSpentBuckets.bucketLabel(getProcessTime()),
                "Avg Render Time" to TimeSpentBuckets.bucketLabel(getRenderTime()),
                "Number of Fit Data" to getFitDataCount().toString(),
                "Number of Fit Widget" to getFitWidgetCount().toString(),
            ),
        )
        pending = false
    }

    fun report() = logSummary()
}
