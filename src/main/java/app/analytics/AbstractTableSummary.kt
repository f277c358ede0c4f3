/*
 * Collects table metrics that subclasses supply through abstract properties, and sends them as one
 * "Table Summary" event when logTableSummary runs. Both constructors fill the same three fields:
 * one from a tracking id and a ClickListener, the other from the "filter" object of a filter item.
 * After one send, pending is cleared, so later calls do nothing.
 */
package app.analytics

import app.filter.ReportFilterItem
import app.scripting.JsValue
import sdk.bootstrap.AnalyticsProduct

abstract class AbstractTableSummary {

    val tracker: Any
    val column: String?
    var pending: Boolean

    constructor(trackingId: String, listener: ClickListener) {
        column = trackingId
        tracker = listener
        // A summary built this way starts pending, so its first logTableSummary call sends the
        // event.
        pending = true
    }

    // Reads the column and the filter type from the item's "filter" definition.
    constructor(item: ReportFilterItem) {
        val filter = item.jsValue["filter"]
        // takeIf turns an empty column string into null, so a missing column and an empty one both
        // give null.
        column = filter?.get("column")?.asString()?.takeIf { it.isNotEmpty() }
        // A missing or empty filterType falls back to "fieldValue".
        tracker = filter?.get("filterType")?.asString()?.takeIf { it.isNotEmpty() } ?: "fieldValue"
        pending = item.locked
    }

    abstract val tableCount: Int

    abstract val resultProcessedCount: Int

    abstract val processTime: Long

    abstract val recordCount: Int

    abstract val renderedCount: Int

    abstract val renderTime: Long

    abstract val fitDataCount: Int

    abstract val fitWidgetCount: Int

    abstract val scrolledCount: Int

    abstract fun enrichNode(node: JsValue): JsValue

    fun logTableSummary() {
        if (pending) {
            // Only the exact string "Report" selects OA; any other value, null included, selects
            // CRMA.
            val productName = if (column == "Report") AnalyticsProduct.OA else AnalyticsProduct.CRMA

            // Record counts fall into half-open ranges: 499 gives "100 - 500" and 500 gives "500 -
            // 1000". Negative counts, and counts of 10000 or more, land in "over 10000".
            val metrics = mapOf(
                "Asset Type" to column,
                "Number of Tables" to tableCount.toString(),
                "Result Processed" to resultProcessedCount.toString(),
                "Rendered" to renderedCount.toString(),
                "Scrolled" to scrolledCount.toString(),
                "Avg Record Count" to when (val count = recordCount) {
                    in 0 until 100 -> "< 100"
                    in 100 until 500 -> "100 - 500"
                    in 500 until 1000 -> "500 - 1000"
                    in 1000 until 2500 -> "1000 - 2500"
                    in 2500 until 5000 -> "2500 - 5000"
                    in 5000 until 10000 -> "5000 - 10000"
                    else -> "over 10000"
                },
                "Avg Process Time" to TimeSpentBuckets.bucketLabel(processTime),
                "Avg Render Time" to TimeSpentBuckets.bucketLabel(renderTime),
                "Number of Fit Data" to fitDataCount.toString(),
                "Number of Fit Widget" to fitWidgetCount.toString()
            )

            (tracker as ClickListener).trackEvent(productName, "Table Summary", metrics)
            // Cleared after sending, so each instance logs its summary at most once.
            pending = false
        }
    }
}
