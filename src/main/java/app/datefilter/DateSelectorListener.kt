package app.datefilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange

/** Told of the range picked in a date selector (null when the filter was cleared). */
interface DateSelectorListener {
    fun onDateRangeSelected(range: JSRuntimeAbstractDateRange?, widgetName: String, customDateRangeSql: String?)
}
