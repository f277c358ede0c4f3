package app.filter2

import app.chart.picker.FilterArgs
import app.filter.ReportSummaryData
import app.page.Page
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsGlobalFilterCallback

// The forms in which ReportResultListener, WidgetResultListener and ReportLoadLambda read script
// values and build what they hand on.

/** Whether the value is JS true. */
fun JsValue.asBoolean(): Boolean = isTrue()

/** Whether the value is null or undefined. */
fun JsValue.isNullish(): Boolean = isNullOrUndefined()

/** This value, or null when it is null or undefined. */
fun JsValue.orNull(): JsValue? = if (isNullOrUndefined()) null else this

/** The raw script value, as handed back into a script call. */
fun JsValue.unwrap(): Any? = raw

/** The length of the value's array. */
fun JsValue.length(): Int = getLength()

/** The element at [index] of the value's array. */
fun JsValue.getAt(index: Int): JsValue = getItem(index)

/** The elements of the value's array as strings, in order. */
fun JsValue.toStringList(): List<String> = (0 until getLength()).map { getItem(it).asString() }

/** The perf page marker of a report: its id, its type and its sub type. */
fun Page(pageId: String?, pageType: String?, pageSubType: String): Page =
    Page(entity = pageId, entityType = pageType, context = pageSubType)

/** Thrown when a matrix report is opened: the screen cannot show it. */
object MatrixReportNotSupported : Exception("Matrix reports are not supported")

/** Thrown when a multi-block report is opened: the screen cannot show it. */
object MultiBlockReportNotSupported : Exception("Multi-block reports are not supported")

/** An error to show on the report screen, of the kind given by [state]. */
class ReportErrorEvent(val state: ReportErrorState)

/**
 * Hands the global filters of the report's runtime on to [callback] as the filter list shows them:
 * each script filter ({filterItem, metadata}) as a filter spec (app.filter.GlobalFilterAdapter).
 */
class DateItem(private val engine: Any?, private val callback: (Any?) -> Any?) : JSInsightsGlobalFilterCallback {
    override fun onResult(data: JsValue) {
        callback((0 until data.getLength()).mapNotNull { com.salesforce.easdk.impl.ui.data.GlobalFilterItem.create(data.getItem(it)) }
            .map { app.filter.GlobalFilterAdapter(it) })
    }
}

/** The report id of the screen's arguments, in the call form of the report's loader. */
fun FilterArgs.reportId(): String = getReportId()

/**
 * The summary of a result from the runtime's summary labels, which come as name, value, name,
 * value...: each pair is one row (a trailing name gets an empty value).
 */
fun ReportSummaryData(labels: List<String>, isComplete: Boolean): ReportSummaryData =
    ReportSummaryData(labels.chunked(2) { listOf(it[0], it.getOrElse(1) { "" }) } as List<List<*>>, isComplete)

/** The view model's report engine, in the call form of the report's loader. */
fun ReportViewModel.getEngine(): report.FilterRuntimeState = engine

/** Whether the report has a chart: its metadata's chart is set (null or absent without one). */
val com.salesforce.easdk.impl.network.model.OAReportDescribe.hasChart: Boolean
    get() = reportMetadata.path("chart").let { !it.isMissingNode && !it.isNull }

/** A JSON value as its JSON text (the filter infos' filterValues). */
fun app.json.JsonUtils.toString(node: com.fasterxml.jackson.databind.JsonNode): String = node.toString()

/**
 * The runtime's report filter info of each of [filters] (as its global filter subscriber handed
 * them on) for the report [runtime], in their order: the global filter helper's script call.
 */
fun com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper.getReportFilterInfo(
    runtime: JsValue,
    filters: List<*>,
): com.fasterxml.jackson.databind.JsonNode =
    com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime.getRootContext().get("GlobalFilterRuntimeJSHelper")
        .callMethod("getInstance").callMethod("getReportFilterInfo", runtime,
            // Each filter item goes as a copy: a handle in a list handed to a script is closed.
            filters.map { (it as? app.filter.GlobalFilterAdapter)?.jsFilterItem?.asJsonNode() ?: it }).asJsonNode()
