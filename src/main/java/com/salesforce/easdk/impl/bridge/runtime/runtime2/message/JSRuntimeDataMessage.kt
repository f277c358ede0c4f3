/*
 * Base for runtime messages: each accessor calls one method on the wrapped value on first use and
 * caches the result, and records and recordsAsNode read through the cached resultData.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import app.bridge.value.DataTable
import app.scripting.JsValue
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata

sealed class JSRuntimeDataMessage(val jsValue: JsValue) {
    val records: DataTable
        get() = resultData.records

    val recordsAsNode: ArrayNode
        get() = resultData.recordsAsNode

    val resultData: JSRuntimeResultData by lazy { JSRuntimeResultData(jsValue.callMethod("getData")) }

    val resultsMetadata: JSRuntimeResultsMetadata by lazy { JSRuntimeResultsMetadata(jsValue.callMethod("getMetadata")) }

    open val resultsFormatter: JsValue by lazy { jsValue.callMethod("getFormatter") }

    val dataSources: JsValue by lazy { jsValue.callMethod("getDataSources") }

    val isNull = jsValue.isNullOrUndefined()
    /**
     * This runs at construction, so a message that isn't null or undefined calls getData and
     * converts its records at once; it must stay below the delegates it reads.
     */
    val recordCount = if (isNull) 0 else recordsAsNode.size()
}
