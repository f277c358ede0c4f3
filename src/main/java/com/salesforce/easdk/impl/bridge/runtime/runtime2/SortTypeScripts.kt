package com.salesforce.easdk.impl.bridge.runtime.runtime2

/**
 * The JS runtime's sort objects that a step's onSort capability takes, by the column sort they
 * set. None has none: a column whose next sort is None is left as it is.
 */
internal val sortTypeScripts: Map<JSInsightsRuntimeColumn.Sort, String> = mapOf(
    JSInsightsRuntimeColumn.Sort.Ascending to "window.MobileExport.SortDirection.ASC",
    JSInsightsRuntimeColumn.Sort.Descending to "window.MobileExport.SortDirection.DESC",
)
