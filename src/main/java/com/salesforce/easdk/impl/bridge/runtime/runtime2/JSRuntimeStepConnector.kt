/*
 * Sends user actions (sort, search, selection) and the quick-sort query to a JavaScript step
 * object through its callCapabilityMethod. Each call first fetches a capability constant from
 * window.MobileExport.DashboardRuntimeLensCapability in the root context, then passes arguments as
 * a list. On its normal path each method closes the handles it fetched; the value returned by
 * invokeIsQuickSortEnabled belongs to the caller.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import app.scripting.JsValue

class JSRuntimeStepConnector(private val jsValue: JsValue) {

    fun invokeIsQuickSortEnabled(): JsValue {
        val rootContext = JSRuntime.getRootContext()
        val runtimeLensCapability = rootContext.getObject("window.MobileExport.DashboardRuntimeLensCapability.SORT")
        // The capability handle is closed before the result is returned.
        val result = jsValue.callMethod("callCapabilityMethod", runtimeLensCapability, "isQuickSortEnabled")
        runtimeLensCapability.close()
        return result
    }

    /**
     * Calls onSort on the step with the next sort of the given column
     * @param column column to sort
     * @param isReport whether the step is a report, which selects how the next sort is chosen
     */
    fun invokeColumnSort(column: JSInsightsRuntimeColumn?, isReport: Boolean = false) {
        if (column != null) {
            val rootContext = JSRuntime.getRootContext()
            val runtimeLensCapability = rootContext.getObject("window.MobileExport.DashboardRuntimeLensCapability.SORT")
            // Reports and other steps use different rules for the next sort of the column's
            // current sort.
            val nextSort = if (isReport) {
                JSInsightsRuntimeColumn.Sort.getNextSortReport(column.sort)
            } else {
                JSInsightsRuntimeColumn.Sort.getNextSort(column.sort)
            }
            // When no script exists for the next sort, onSort is not called.
            val definitionObject = sortTypeScripts[nextSort]
                    ?: return
            val sortObject = rootContext.getObject(definitionObject)

            jsValue.callMethod("callCapabilityMethod", runtimeLensCapability, "onSort", listOf(column.jsValue, sortObject))

            runtimeLensCapability.close()
            sortObject.close()
        }
    }

    /**
     * Calls onSearch on the step.
     * @param searchParams search parameters; nothing is done when empty
     */
    fun invokeSearch(searchParams: List<Any?>) {
        // An empty list returns before any JS object is fetched.
        if (searchParams.isEmpty()) return
        val rootContext = JSRuntime.getRootContext()
        val runtimeLensCapability = rootContext.getObject("window.MobileExport.DashboardRuntimeLensCapability.SEARCH")
        jsValue.callMethod("callCapabilityMethod", runtimeLensCapability, "onSearch", searchParams)
        runtimeLensCapability.close()
    }

    fun invokeSelection(selector: JsValue) {
        // A null or undefined selector is ignored.
        if (selector.isNullOrUndefined()) return
        val rootContext = JSRuntime.getRootContext()
        // Despite its name, sortStrategy holds the SELECTION capability.
        val sortStrategy = rootContext.getObject("window.MobileExport.DashboardRuntimeLensCapability.SELECTION")
        val selectionType = rootContext.getObject("window.MobileExport.LensSelectionType.USER")
        // The selection is marked with the USER selection type.
        jsValue.callMethod("callCapabilityMethod", sortStrategy, "onSelection", listOf(selector, selectionType))

        sortStrategy.close()
        selectionType.close()
    }
}
