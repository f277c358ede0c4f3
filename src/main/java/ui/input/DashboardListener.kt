package ui.input

import app.datefilter.DateSelectorListener
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange

/**
 * Told when a widget of the dashboard gets new values, such as a date range picked for it: the date
 * selector's listener under the dashboard's name (its field name is the widget's component).
 */
interface DashboardListener : DateSelectorListener {
    fun onWidgetValuesChanged(dateRange: JSRuntimeAbstractDateRange?, widgetName: String, selectionKey: String?)

    override fun onDateRangeSelected(range: JSRuntimeAbstractDateRange?, widgetName: String, customDateRangeSql: String?) =
        onWidgetValuesChanged(range, widgetName, customDateRangeSql)
}
