/*
 * Each function returns one property of its receiver unchanged, computing and caching nothing, so
 * every call reads what the message, metadata, step adapter or cell binding holds at that moment.
 * Names repeat across receivers (getResultsMetadata, getResultData, getJsValue, getRecords), and
 * Kotlin picks the function by the receiver's static type.
 */
package app.action

import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeDataMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata

// The runtime messages' and metadata's values under the getter names the chart widget reads them by.

internal fun JSRuntimeDataMessage.getResultsMetadata() = resultsMetadata

internal fun JSRuntimeDataMessage.getResultData() = resultData

internal fun JSRuntimeDataMessage.getResultsFormatter() = resultsFormatter

internal fun JSRuntimeDataMessage.getRecords() = records

/**
 * The result data's records as a node; getRecords further down returns the same receiver's records
 * property instead.
 */
internal fun JSRuntimeResultData.getRecordsAsNode() = recordsAsNode

internal fun JSRuntimeResultData.getJsValue() = jsValue

internal fun JSRuntimeResultsMetadata.getJsValue() = jsValue

internal fun JSRuntimeWidgetMetadata.getMeasures() = measures

internal fun JSRuntimeWidgetMetadata.getDimensions() = dimensions

internal fun JSRuntimeWidgetMetadata.getColumns() = columns

internal fun JSRuntimeWidgetMetadata.getColumnMap() = columnMap

/**
 * The step the adapter wraps, read on each call.
 */
internal fun RuntimeStepAdapter.getStep() = step

internal fun JSRuntimeResultData.getRecords() = records

internal fun ChartCellBinding.getChartData() = chartData
