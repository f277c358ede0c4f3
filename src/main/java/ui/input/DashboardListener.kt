package ui.input

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange

/** Told when a widget of the dashboard gets new values, such as a date range picked for it. */
interface DashboardListener {
    fun onWidgetValuesChanged(dateRange: JSRuntimeAbstractDateRange?, widgetName: String, selectionKey: String?)
}
