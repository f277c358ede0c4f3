/*
 * Wraps the given selection in a map under the key "selection" and converts it once, at
 * construction, into a JS map. The map is built in the runtime context for the chart flavor and
 * exposed as options.
 */
package com.salesforce.analytics.chart.eclairng

import app.bridge.value.ChartConfig2
import app.bridge2.JsValueConverter

import com.salesforce.analyticschartingfoundation.ACLChartType

class ChartRenderingOptions(selection: List<Any>, flavor: ACLChartType.Flavor) {
    val options: ChartConfig2

    init {
        val optionsMap = mapOf<String, Any>("selection" to selection)
        val context = EclairNGRuntime.getJSContext(flavor)
        options = JsValueConverter.toJsMap(context, optionsMap)
    }

}
