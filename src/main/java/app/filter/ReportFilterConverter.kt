/*
 * Turns a report filter item into a JS object for the scripting runtime, in one of two shapes set
 * by the constructor used. enrichNode fills a map from the stored source and selection plus the
 * inherited tracker, pending and column members. It asks reportTypeMetadata for display labels,
 * then wraps the map in the root JS context.
 */
package app.filter

import app.analytics.AbstractTableSummary
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateOnly
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import sdk.bootstrap.AnalyticsSdk

internal open class ReportFilterConverter : AbstractTableSummary {

    /**
     * Picks the enrichNode branch: 0 for a comparison filter, and any other value for a date
     * duration.
     */
    private val kind : Int
    /**
     * Holds a ComparisonOperator when kind is 0 and a JSRuntimeDateRange when kind is 1; either
     * may be null.
     */
    private val source : Any?
    private val selection : Any?

    //Comparison operator
    constructor(filterItem: LightningReportFilterItem, op: ComparisonOperator?, selectedValues: List<*>)
    : super(filterItem) {
        kind = 0
        source = op
        selection = selectedValues
    }

    //Selection of duration
    constructor(filterItem: LightningReportFilterItem, range: JSRuntimeDateRange?, presetValue: String)
    : super(filterItem) {
        kind = 1
        source = range
        selection = presetValue
    }

    override fun enrichNode(reportTypeMetadata: JsValue): JsValue {
        when (kind) {
            0       -> {
                val enriched = mutableMapOf<String, Any?>(
                        "filterType" to tracker,
                        "values" to selectedValues,
                        "isLocked" to pending,
                        "isDependent" to false
                )
                //The column label is looked up by the column's name
                column?.let {
                    var name: String? =
                        reportTypeMetadata.callMethod("getColumnName", it).asString()
                    // An empty label becomes null, so no selectedField entry is added instead of
                    // one with a blank label.
                    name = name.ifEmpty { null }
                    val node = name?.let { z ->
                        mapOf<String, String?>(
                            "value" to it,
                            "label" to z,
                            )
                    }
                    if (node != null) enriched["selectedField"] = node
                }
                (source as ComparisonOperator?)?.let {
                    // The operator's runtime name fills both name and value, while its runtime
                    // label becomes the display label.
                    val pnameOperator = it.runtimeName
                    val operatorValue = mapOf(
                    "label" to it.runtimeLabel,
                    "name" to pnameOperator,
                    "value" to pnameOperator
                    )
                    enriched["operator"] = operatorValue
                }
                // Wrapping in the root context lets scripts read the map as a JS object; the date
                // branch does the same.
                return JsValueWrapper.wrap(JSRuntime.getRootContext(), enriched)
            }

            else    -> {

                //Local function. Dates are formatted as yyyy-MM-dd
                fun format(n: JSRuntimeDateOnly): String =
                    "%04d-%02d-%02d".format(n.year, n.month+1, n.day)

                fun open(): String = ""

                // Builds customRange for a chosen preset, with the label from getDurationLabel.
                // Each end date is formatted unless that side is open-ended, which gives an empty
                // string.
                fun duration(
                    sourceRange: JSRuntimeDateRange,
                    selectionValue: String
                ): Map<String, String> {
                    val value =
                        reportTypeMetadata.callMethod("getDurationLabel", selectionValue).asString()
                    // For example, a fromDate with month 0 and day 5 gives month 01 and day 05,
                    // because month is shifted up by one and padded.
                    return mapOf(
                    "startDate" to (if (sourceRange.isOpenEndedFrom) open() else format(sourceRange.fromDate)),
                    "endDate" to (if (sourceRange.isOpenEndedTo) open() else format(sourceRange.toDate)),
                    "value" to selectionValue,
                    "label" to value
                    )
                }

                // Describes all time with empty dates, taking its label from the app's string
                // resources.
                fun manual(): Map<String, String> {
                    return mapOf(
                    "startDate" to "",
                    "endDate" to "",
                    "value" to "all_time",
                    "label" to AnalyticsSdk.getContext().getString(R.string.date_range_all_time)
                    )
                }

                val enriched = mutableMapOf<String, Any?>(
                    "dateField" to  (column ?: ""),
                    "isLocked" to pending,
                    "isDependent" to false
                )

                // A null range always falls back to all time, whatever preset value was stored.
                val range = source as JSRuntimeDateRange?
                val node =  when {
                    range == null    -> manual()
                    else    -> (selection as String).let { duration(range, it) }
                }
                enriched["customRange"] = node
                return JsValueWrapper.wrap(JSRuntime.getRootContext(), enriched)
            }
        }
    }

    /**
     * Only valid for objects built with the comparison constructor, where selection holds a List.
     */
    open val selectedValues get() = (selection as List<*>)

}
