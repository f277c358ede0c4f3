/*
 * Immutable bundle of a chart's script name, configuration, row data, row metadata and optional
 * rendering options.
 */
package com.salesforce.analytics.chart.eclairng

import app.bridge.value.ChartConfig2
import app.bridge.value.DataTable

data class ChartData(
    val scriptName: String,
    val chartConfig: ChartConfig2,
    val rows: DataTable,
    val rowsMetaData: DataTable,
    val options: ChartRenderingOptions?
)
