/*
 * Abstracts the network work the chart code needs, with fetched results handed back through script
 * resolve/reject values or an image callback rather than return values.
 */
package com.salesforce.analytics.chart.eclairng.util

import com.salesforce.analytics.chart.eclairng.ChartImageHandler
import app.bridge.value.ChartConfig2
import app.scripting.JsValue

interface EclairNGNetworkApi {
    /**
     * EclairNGSdkManager registers custom maps at startup only when this returns true.
     */
    fun isNetworkReady(): Boolean

    fun getEclairNGMaps(): ChartConfig2?

    fun fetchEclairNGGeoJson(
        url: String,
        resolve: JsValue,
        reject: JsValue
    )

    fun fetchImage(
        url: String,
        fetchImageCallback: ChartImageHandler.FetchImageCallback
    )
}
