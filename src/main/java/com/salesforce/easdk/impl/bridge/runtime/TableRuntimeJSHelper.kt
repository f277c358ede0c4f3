/*
 * Gives Kotlin callers a typed front to a JavaScript object named TableRuntimeJSHelper that lives
 * in the JS runtime. The companion caches one JSImplementation wrapping that object, and builds it
 * again from the root context when the cached handle is gone, undefined or released. Each
 * interface method forwards its arguments to the JS method of the same name and wraps what comes
 * back.
 */
package com.salesforce.easdk.impl.bridge.runtime

import com.eclipsesource.v8.V8Value
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import app.scripting.JsValue
import app.bridge.value.DataTable

interface TableRuntimeJSHelper {
    /**
     * Holds the JS object handle that both methods call into.
     */
    class JSImplementation(val jsValue: JsValue) : TableRuntimeJSHelper {

        override fun getTableData(
                resultData: JsValue,
                columns: List<JsValue>,
                formatter: JsValue,
                showRowIndex: Boolean
        ): Map<String, Any> {
            // The JS result is converted to a map, and the cast to String keys with Any values is
            // unchecked.
            return jsValue.callMethod(
                    "getTableData",
                    resultData,
                    columns,
                    formatter,
                    showRowIndex
            )
                    .asMap() as Map<String, Any>
        }

        override fun processMappedResult(
                resultData: JSRuntimeResultData,
                resultsMetadata: JSRuntimeResultsMetadata,
                filteredColumnNames: DataTable
        ): ProcessedTableResults {
            // The wrappers for the result data and the metadata are unwrapped to their JS values,
            // while filteredColumnNames is passed as given.
            val processedTableResult =
                    jsValue.callMethod(
                            "processMappedResult",
                            resultData.jsValue,
                            resultsMetadata.jsValue,
                            filteredColumnNames
                    )

            return ProcessedTableResults.Impl(processedTableResult)
        }
    }

    companion object {
        /**
         * Cached across calls so that the JS lookup runs only when the held handle is no longer
         * usable.
         */
        private var jsImplementation: JSImplementation? = null

        /**
         * JvmStatic lets Java code call getInstance directly on the interface type.
         */
        @JvmStatic
        fun getInstance(): TableRuntimeJSHelper {
                // If the module ref was released, re-get the module ref from JS
                if (jsImplementation == null || jsImplementation!!.jsValue.raw == null ||
                                jsImplementation!!.jsValue.raw is V8Value &&
                                        (jsImplementation!!.jsValue.raw as V8Value).run {
                                            // Only V8 handles are checked for being undefined or
                                            // released; a non-null raw value of another type is
                                            // kept.
                                            isUndefined() || isReleased()
                                        }
                ) {
                    // Calls getInstance on the TableRuntimeJSHelper global in the root JS context
                    // to obtain a fresh handle.
                    jsImplementation =
                            JSImplementation(
                                    JSRuntime.getRootContext()
                                            .get("TableRuntimeJSHelper")
                                            .callMethod("getInstance")
                            )
                }
                // Non-null at this point, because either the check passed or the field was just
                // assigned.
                return jsImplementation!!
            }
    }

    fun getTableData(
            resultData: JsValue,
            columns: List<JsValue>,
            formatter: JsValue,
            showRowIndex: Boolean
    ): Map<String, Any>

    fun processMappedResult(
            resultData: JSRuntimeResultData,
            resultsMetadata: JSRuntimeResultsMetadata,
            filteredColumnNames: DataTable
    ): ProcessedTableResults
}
