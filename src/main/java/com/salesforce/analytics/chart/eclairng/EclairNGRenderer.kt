/*
 * A Kotlin object is exposed to the chart library as the renderer for one chart id. The update,
 * showTooltip and hideTooltip calls look up the chart view by id on every call and forward to it,
 * and they do nothing when no view is registered. The other exported methods are empty or return
 * fixed answers: patches are unsupported, serialized models are requested, accessibility is off
 * and the screenshot is empty.
 */
package com.salesforce.analytics.chart.eclairng

import app.scripting.JsExported
import app.scripting.JsValue

class EclairNGRenderer(
    private val chartId: String,
    private val mIsLegend: Boolean,
) {

    /**
     * The legend flag passed in at construction is forwarded, so one chart view can tell legend
     * updates from chart updates.
     */
    @JsExported
    fun update(model: String?, config: String?, callback: JsValue?) {
        val chartView = EclairNGRuntime.getChartView(chartId)
        chartView?.onRendererUpdate(model, config, callback, mIsLegend)
    }

    @JsExported
    fun add(chart: String?) {}

    @JsExported
    fun show() {
    }

    @JsExported
    fun hide() {
    }

    @JsExported
    fun reset() {
    }

    @JsExported
    fun showTruncationTooltip(
        fullText: String?,
        fontSize: Number?,
        vertical: Number?,
        positions: JsValue?,
        shapeOffset: Number?,
    ) {
    }

    /**
     * Builds one "label: value" line per entry and skips entries whose label or value is not a
     * JSON string. For example, [{label:"Sales",value:"10"},{label:"Region",value:"West"}] shows
     * "Sales: 10\nRegion: West". If no entry qualifies, no tooltip is shown.
     */
    @JsExported
    fun showTooltip(lines: JsValue?, shapeInfo: JsValue?) {
        val chartView = EclairNGRuntime.getChartView(chartId)
        if (chartView != null && lines != null) {
            val node = lines.asJsonNode()
            if (node != null) {
                val tooltipBuilder = StringBuilder()
                for (line in node.iterator()) {
                    val value = line.path("value").textValue() ?: continue
                    val label = line.path("label").textValue() ?: continue
                    if (tooltipBuilder.isNotEmpty()) {
                        tooltipBuilder.appendLine()
                    }
                    tooltipBuilder.append("$label: $value")
                }
                if (tooltipBuilder.isNotEmpty()) {
                    chartView.showTooltip(tooltipBuilder.toString())
                }
            }
        }
    }

    @JsExported
    fun hideTooltip() {
        val chartView = EclairNGRuntime.getChartView(chartId)
        chartView?.hideTooltip()
    }

    @JsExported
    fun moveTooltip() {
    }

    @JsExported
    fun screenshot(): String {
        return ""
    }

    @JsExported
    fun resetAccessibility() {
    }

    @JsExported
    fun supportAccessibility(): Boolean {
        return false
    }

    @JsExported
    fun renderAccessibilityDataItems() {
    }

    @JsExported
    fun renderAccessibilityTable(table: JsValue?, supportAccessibility: Boolean) {
    }

    @JsExported
    fun getAnnotation(element: JsValue?) {
    }

    @JsExported
    fun setCursorType(cursorType: String?) {
    }

    @JsExported
    fun isPatchSupported() = false

    @JsExported
    fun requestSerializedModels(): Boolean = true

    /**
     * The callback is invoked at once without scrolling, so the JavaScript side continues
     * immediately.
     */
    @JsExported
    fun scrollTo(x: Number?, y: Number?, callback: JsValue) {
        callback.call()
    }

    /**
     * Always reports failure, which matches isPatchSupported returning false.
     */
    @JsExported
    fun applyPatch(patch: JsValue?, config: JsValue?, callback: JsValue?): Boolean {
        return false
    }
}
