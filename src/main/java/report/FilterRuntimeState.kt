package report

import app.filter.MobileFilterInfo
import app.parsing.toArrayList
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeDashboardRuntime
import com.salesforce.easdk.impl.data.VisualizationType

/**
 * The report's JS state that ReportViewModel.bootstrap fills: the MobileExport object, the ids of
 * its chart and table widgets and the chart types it supports; the report's listeners and filter
 * work (ReportLoadLambda, ReportResultListener, FilterViewModel) reach the report's runtime through it.
 */
class FilterRuntimeState {
    var mobileReports: JsValue? = null
    var chartWidgetId: String? = null
    var tableWidgetId: String? = null

    /** Script name -> runtime name, from getSupportedChartTypes. */
    val chartTypeNames = LinkedHashMap<String, String>()
    val chartTypes = ArrayList<String>()
    val cachedWidgets = HashMap<String, Any?>()

    fun requireMobileReports(): JsValue = mobileReports ?: throw IllegalStateException("Report is not bootstrapped")

    /** The report's runtime (the export's getRuntime), fetched on first use. */
    val runtimeHolder: Lazy<JSRuntimeDashboardRuntime> = lazy { JSRuntimeDashboardRuntime(requireMobileReports().call("getRuntime")) }

    /** The runtime, under the name the filter view model removes its subscriber by. */
    val dashboardRuntime: Lazy<JSRuntimeDashboardRuntime> get() = runtimeHolder

    val isRuntimeHandleInitialized: Boolean get() = runtimeHolder.isInitialized()

    /** The runtime's script value, as the global filter helper takes it. */
    val runtimeId: JsValue get() = runtimeHolder.value.jsValue

    /** The publishers' widget ids: the table widget's (config) and the chart widget's (chartConfig). */
    val config: String? get() = tableWidgetId
    val chartConfig: String? get() = chartWidgetId

    /** The global filter subscriber added to the runtime outside report mode (ReportLoadLambda). */
    var subscriber: JsValue? = null

    /** The subscriber, as the filter view model removes it from the runtime again. */
    val jsWidget: JsValue? get() = subscriber

    /** The runtime's filter connector, whose updateFilter the filter view model calls. */
    val jsFilterHandle: Lazy<JsValue> = lazy { runtimeHolder.value.getFilterConnector() }

    /** The report's filter state as the runtime last described it (ReportResultListener). */
    var filtersState: JsValue? = null

    /** The report's script calls (summary info, filter state, report type metadata) go to the export. */
    fun reportUtil(): JsValue = requireMobileReports()

    /** The filter predicates (getFilterPredicate) come from the export as well. */
    val filterUtil: Lazy<JsValue> = lazy { requireMobileReports() }

    /** The table widget's visualization type, from its parameters in the lens asset; values table when it names none. */
    val visualizationTypeState: Lazy<VisualizationType> = lazy {
        val name = requireMobileReports().call("getLensAssetJson").get("state").get("widgets")
            .get(tableWidgetId ?: "").get("parameters").get("visualizationType").asString()
        VisualizationType.values().firstOrNull { it.name == name } ?: VisualizationType.valuestable
    }

    /**
     * The runtime's info on a report filter (values, data type, operators) as the filter list
     * carries it, with the filter's column as its field.
     */
    fun filterConfigFor(filter: JsValue, filterType: String): MobileFilterInfo {
        val info = GlobalFilterRuntimeHelper.getInstance().getReportFilterInfo(filter, 0)
        return MobileFilterInfo(
            info.path("filterValues").toString(),
            info.path("dataType").asText(),
            info.path("operators").toArrayList(),
            filterType,
        )
    }
}
