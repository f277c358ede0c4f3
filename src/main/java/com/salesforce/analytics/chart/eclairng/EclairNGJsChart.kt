/*
 * Adapts a script-side chart object to `ChartSurface`: the object is created lazily through the
 * flavor's runtime, and each surface method forwards to a method on it. The scene processors come
 * from the chart's private API once, then are split into main and legend views. `close` removes
 * the chart before releasing the handle.
 */
package com.salesforce.analytics.chart.eclairng

import android.support.v4.media.session.a_2
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.chart.base.ChartSurface
import com.salesforce.analyticschartingfoundation.ACLChartType
import java.lang.ref.WeakReference
import app.scripting.Invocable
import app.scripting.JsValue

class EclairNGJsChart(val chartId: String, flavor: ACLChartType.Flavor, widthDp: Int, heightDp: Int) :
    ChartSurface {
    /**
     * Created on first access, so construction alone never touches the runtime; calling `close`
     * first will create the chart just to remove it.
     */
    private val jsValue by lazy {
        EclairNGRuntime
            .getEclairNG(flavor)
            .callMethod(
                "chart",
                mapOf(
                    "name" to chartId,
                    "size" to arrayListOf(widthDp, heightDp),
                    "padding" to CHART_PADDING_DP,
                    "renderOnDemand" to false,
                ),
            )
    }

    private val processors: JsValue by lazy {
        jsValue.callMethod("__getPrivateApi").callMethod("getSceneProcessors")
    }
    private val mainProcessors: JsValue by lazy { processors["main"] }
    private val legendProcessors: JsValue by lazy { processors["legend"] }
    override fun getSceneProcessors(): JsValue = mainProcessors
    override fun getLegendSceneProcessors(): JsValue = legendProcessors

    override fun close() {
        jsValue.callMethod("remove")
        jsValue.close()
    }

    override fun registerSelectionChangedCallback(onSelectionChanged: (ArrayNode) -> Unit) {
        // The script callback holds the listener only weakly, so once the listener is collected,
        // selection events are silently dropped.
        val reference = WeakReference(onSelectionChanged)
        jsValue.callMethod(
            "on",
            "selectionChanged",
            Invocable { args ->
                (args?.firstOrNull() as? JsValue)?.node?.jsonNode?.let { it as? ArrayNode }?.let {
                    reference.get()?.invoke(it)
                }
            },
        )
    }

    override fun render(chartData: Any) {
        // Any other type is passed to `a_2.v` with an IllegalArgumentException, and nothing is
        // rendered.
        if (chartData !is ChartData) {
            a_2.v(IllegalArgumentException("chartData must be of type ChartData"), this, "render")
            return
        }

        // Sends at most the first 500 rows; if reading `rowList` throws, the whole `rows` object
        // is passed instead.
        val trimmedRows = runCatching {
            chartData.rows.rowList.take(500)
        }.getOrElse { error ->
            a_2.x(this, "trimmedRows", error.message, error)
            chartData.rows
        }

        jsValue.callMethod(
            "render",
            chartData.scriptName,
            chartData.chartConfig,
            trimmedRows,
            chartData.rowsMetaData,
            chartData.options?.options,
        )
    }

    override fun resize(widthDp: Int, heightDp: Int) {
        jsValue.callMethod("resize", widthDp, heightDp)
    }

    override fun setSelection(selectedRows: List<Any>) {
        // Sends the selection with the options text "{silent:false}".
        jsValue.callMethod("setSelection", selectedRows, """{silent:false}""")
    }

    companion object {
        private const val CHART_PADDING_DP = 8
    }
}
