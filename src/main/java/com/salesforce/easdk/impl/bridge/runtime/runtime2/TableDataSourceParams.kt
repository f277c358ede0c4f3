package com.salesforce.easdk.impl.bridge.runtime.runtime2

import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData

/**
 * The six values that [JSRuntimeTableDataSource.create] hands to the script's table data source
 * constructor: data, metadata, formatter, extended metadata, options and column properties.
 */
data class TableDataSourceParams(
    val resultData: JSRuntimeResultData,
    val resultsMetadata: JsValue,
    val resultsFormatter: JsValue,
    val extendedMetadata: JsValue,
    val dataSourceOptions: JsValue,
    val columnProperties: JsValue,
)
