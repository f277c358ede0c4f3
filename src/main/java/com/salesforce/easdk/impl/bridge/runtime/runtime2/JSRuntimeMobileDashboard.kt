/*
 * Wraps a JS mobile dashboard value and turns Kotlin calls into JS method calls by name. Most
 * calls pass componentId along, so one call can target either the dashboard or a component.
 * Dashboard-level metadata and runtime are fetched once, on first use. Per-component metadata and
 * runtime are cached in maps keyed by component name. getDashboardState converts the JS result to
 * a Jackson JsonNode and strips "reports" from the top level and from each component's state.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.bumptech.glide.c_2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import app.scripting.Invocable
import app.scripting.JsValue

/**
 * Kotlin wrapper around a JS mobile dashboard value.
 */
class JSRuntimeMobileDashboard(
        val jsValue: JsValue
) {

    //读取Dashboard元数据
    private val dashboardMetadata
            by lazy {
                // Evaluated only on the first getMetadata() call with no name; the same JsValue is
                // returned after that.
                jsValue.callMethod("getMetadata")
            }

    //读取Dashboard全局js运行时
    private val dashboardRuntime
            by lazy {
                JSRuntimeDashboardRuntime(jsValue.callMethod("getRuntime"))
            }

    /**
     * Entries are never removed, so every later call with the same component name reuses the first
     * JS result.
     */
    private val componentMetadataMap = mutableMapOf<String, JsValue>()
    private val componentRuntimeMap = mutableMapOf<String, JSRuntimeDashboardRuntime>()

    @JvmOverloads
    fun canExploreLens(lensId: String, componentId: String? = null): Boolean {
        // Returns false without calling JS when lensId is empty or when jsValue equals what c_2.y
        // gives for the root context. Otherwise it returns true only when the JS result's isTrue()
        // holds.
        if (lensId.isNotEmpty() && jsValue != c_2.y(JSRuntime.rootContext)) {
            val canExplore =
                    jsValue.callMethod("canExploreLens", lensId, componentId)
            if (canExplore.isTrue()) {
                return true
            }
        }
        return false
    }

    /**
     * @param componentName
     *              None means dashboard metadata
     *              Non-null string value means to retrieve a component's metadata (cached per component)
     */
    @JvmOverloads
    fun getMetadata(componentName: String? = null): JsValue {
        return if (componentName != null) {
            // For example, getMetadata("c1") called twice calls JS getMetadata only once and
            // returns the same JsValue both times.
            componentMetadataMap.getOrPut(componentName) {
                jsValue.callMethod("getMetadata", componentName)
            }
        } else {
            dashboardMetadata
        }
    }

    /**
     * @param componentName
     *              None means dashboard runtime
     *              Non-null string value means to retrieve a component's runtime (cached per component)
     */
    @JvmOverloads
    fun getRuntime(componentName: String? = null): JSRuntimeDashboardRuntime {
        return if (componentName != null) {
            componentRuntimeMap.getOrPut(componentName) {
                JSRuntimeDashboardRuntime(jsValue.callMethod("getRuntime", componentName))
            }
        } else {
            dashboardRuntime
        }
    }

    /**
     * componentId is passed to JS as given. trimStates edits the converted node in place and
     * returns that same node.
     */
    fun getDashboardState(
            includeSteps: Boolean,
            includeFacetingFilters: Boolean,
            componentId: String? = null
    ) = trimStates(jsValue
            .callMethod(
                    "getDashboardState",
                    includeSteps,
                    includeFacetingFilters,
                    componentId
            )
            .asJsonNode())

    @JvmOverloads
    fun setLayoutAndPage(
            layoutName: String,
            pageIndex: Int,
            componentId: String? = null
    ): JsValue {
        return jsValue.callMethod("setLayoutAndPage", layoutName, pageIndex, componentId)
    }

    // Removes the reports from our state captures
    private fun trimDashboardState(dashboardState: JsonNode): JsonNode {
        // Arrays and scalar nodes pass through unchanged, because only an ObjectNode can have a
        // field removed.
        if (dashboardState is ObjectNode) {
            dashboardState.remove("reports")
        }
        return dashboardState
    }

    // Trims the dashboard state and the state of every component
    private fun trimStates(state: JsonNode): JsonNode {
        trimDashboardState(state)
        // Example: {"reports":[..],"components":{"a":{"state":{"reports":[..],"x":1}}}} becomes
        // {"components":{"a":{"state":{"x":1}}}}.
        val components = state["components"]
        if (components is ObjectNode) {
            components.fieldNames().forEach {
                // A component entry without a "state" field yields null and is skipped by the safe
                // call.
                components[it]["state"]?.let { componentState -> trimDashboardState(componentState) }
            }
        }
        return state
    }

    @JvmOverloads
    fun getLastResultQueryInfo(stepId: String, componentId: String? = null): JsValue {
        return jsValue.callMethod("getLastResultQueryInfo", stepId, componentId)
    }

    @JvmOverloads
    fun getQueryWithFilters(
            stepId: String,
            includeFilters: Boolean,
            componentId: String? = null
    ): JsValue {
        return jsValue.callMethod(
                "getQueryWithFilters",
                stepId,
                includeFilters,
                componentId
        )
    }

    /**
     * Unlike its neighbours, this method has no defaults, so componentId must always be passed.
     * onCompletion is handed to JS unchanged, and the value of the JS call is returned directly.
     */
    fun getRowValuesForDimension(
            fieldName: String,
            fieldValue: String,
            selectedRows: JsonNode,
            lensId: String,
            componentId: String?,
            onCompletion: Invocable
    ): JsValue {
        return jsValue.callMethod(
                "getRowValuesForDimension",
                fieldName,
                fieldValue,
                selectedRows,
                lensId,
                componentId,
                onCompletion
        )

    }
}
