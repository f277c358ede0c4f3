package app.filter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import datefilter.DateItem

/** One of a report's standard date durations, such as "This Year", and the range it covers. */
data class StandardDuration(val label: String, val value: String, val dateRange: JSRuntimeDateRange) : DateItem
