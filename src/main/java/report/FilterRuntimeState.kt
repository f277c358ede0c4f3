package report

import app.scripting.JsValue

/**
 * The report's JS state that ReportViewModel.bootstrap fills: the MobileExport object, the ids of
 * its chart and table widgets and the chart types it supports.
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
}
