/*
 * A repeater cell binding whose only data is the chart data.
 */
package com.salesforce.easdk.impl.data.repeater

import com.salesforce.analytics.chart.eclairng.ChartData

data class ChartCellBinding(
        val chartData: ChartData
) : RepeaterCellBinding
