/*
 * Builds JavaScript lens selector objects in the root context from native selection values. The
 * grouping, range and cached builders return an EmptyLensResultsSelector for empty input. Lists
 * are passed through a temporary global that is removed once the selector is built.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.fasterxml.jackson.databind.node.ArrayNode
import app.scripting.JsValue

object JSRuntimeSelectionHelper {
    private fun createEmptySelector(): JsValue =
            JSRuntime.getRootContext().getObject("new window.MobileExport.EmptyLensResultsSelector()")

    @JvmStatic
    fun createGroupingSelector(selectedValues: ArrayNode): JsValue {
        if (selectedValues.size() == 0) return createEmptySelector()

        val rootContext = JSRuntime.getRootContext()
        val selector = rootContext.getObject("new window.MobileExport.GroupingLensResultsSelector()")
        // Each row is added by a separate addSelectedValue call.
        for (row in selectedValues) {
            selector.callMethod("addSelectedValue", row)
        }
        return selector
    }

    @JvmStatic
    fun createRangeSelector(selectedValues: List<Any>): JsValue {
        if (selectedValues.isEmpty()) return createEmptySelector()
        val rootContext = JSRuntime.getRootContext()
        // "minMax" is a global only while the constructor below runs.
        rootContext.setProperties("minMax" to selectedValues)
        val selector = rootContext.getObject("new window.MobileExport.RangeLensResultsSelector(minMax)")
        rootContext.removeKeys("minMax")
        return selector
    }

    @JvmStatic
    fun createCachedSelector(selectedValues: List<Any>): JsValue {
        if (selectedValues.isEmpty()) return createEmptySelector()
        val rootContext = JSRuntime.getRootContext()
        rootContext.setProperties("rows" to selectedValues)
        val selector = rootContext.getObject("new window.MobileExport.CachedSelectionLensResultsSelector(rows)")
        rootContext.removeKeys("rows")
        return selector
    }

    fun createInputSelector(selectedValue: Float): JsValue {
        val rootContext = JSRuntime.getRootContext()
        rootContext.setProperties("value" to selectedValue)
        val selector = rootContext.getObject("new window.MobileExport.InputLensResultsSelector(value)")
        rootContext.removeKeys("value")
        return selector
    }
}
