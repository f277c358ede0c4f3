/*
 * Native helper exported to the chart script for one flavor. It provides text measurement through
 * SkiaTextUtil, renderer lookup from a config, stroke hit-testing, and a `ready` hook that runs
 * registrar setup. The constructor is private, so instances come only from the two factory
 * methods. The font-metrics map is built once per instance in that flavor's script context.
 */
package com.salesforce.analytics.chart.eclairng

import android.support.v4.media.session.a_2
import app.bridge2.JsValueConverter
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.analyticschartingfoundation.SkiaTextUtil
import java.io.IOException
import app.bridge.value.ChartConfig2
import app.scripting.V8Runtime as JsContext
import app.scripting.JsExported
import app.scripting.JsValue

class EclairNGMobileDelegate private constructor(private val mFlavor: ACLChartType.Flavor) {
    private val jsContext: JsContext = EclairNGRuntime.getJSContext(mFlavor)
    /**
     * Built eagerly at construction from the ascender and descender ratios, so each instance hands
     * the script the same object.
     */
    private val fontInfo: ChartConfig2 =
        JsValueConverter.toJsMap(
            jsContext,
            """{"SIZE_ASCENDER": $FONT_SIZE_ASCENDER, "SIZE_DESCENDER": $FONT_SIZE_DESCENDER}""",
        )

    @JsExported
    fun fontInfo() = fontInfo

    @JsExported
    fun getRealFontSize(size: Number): Int = SkiaTextUtil.getRealFontSize(size.toFloat()).toInt()

    @JsExported
    fun getRenderer(config: JsValue?): EclairNGRenderer? {
        // Returns null unless the config wraps a `ChartConfig2` and is defined.
        if (config?.node !is ChartConfig2) return null
        if (config.isNullOrUndefined()) return null

        val jsonConfig = config.asJsonNode()
        // Strips every "legend_" from the name; for example, name "legend_bar" with isLegend true
        // yields EclairNGRenderer("bar", true).
        val (type, isLegend) = jsonConfig.path("name").asText().replace("legend_", "") to
            jsonConfig.path("isLegend").asBoolean()
        return EclairNGRenderer(type, isLegend)
    }

    @JsExported
    fun getTextSize(txt: Any?, fontProperties: JsValue): ChartConfig2 {
        // Text that is not a string measures 0 by 0.
        if (txt !is String) return JsValueConverter.toJsMap(jsContext, """{"width": 0, "height": 0}""")

        val bold = fontProperties["bold"].isTrue()
        // A missing or non-numeric size becomes 0f.
        val size = (fontProperties["size"].rawValue as? Number)?.toFloat() ?: 0f
        val textSize = SkiaTextUtil.getTextSize(txt, size, bold)
        // Adds FONT_SIZE_BUFFER (1) to both width and height.
        return JsValueConverter.toJsMap(
            jsContext,
            """{"width": ${textSize.width + FONT_SIZE_BUFFER}, "height": ${textSize.height + FONT_SIZE_BUFFER}}""",
        )
    }

    @JsExported
    fun getTextWidth(jsText: Any?, size: Number): Int {
        if (jsText !is String) return 0
        // Measures non-bold text, then truncates and pads; for example, a width of 42.7 becomes 42
        // + 1 = 43.
        return SkiaTextUtil.getTextSize(jsText, size.toFloat(), false).width.toInt() + FONT_SIZE_BUFFER
    }

    @JsExported
    fun getTruncatedText(txt: Any?, maxWidth: Number, fontProperties: JsValue): String {
        // Text that is not a string yields an empty string.
        if (txt !is String) return ""

        val bold = fontProperties["bold"].isTrue()
        val size = (fontProperties["size"].rawValue as? Number)?.toFloat() ?: 0f
        return SkiaTextUtil.getTruncatedText(txt, maxWidth.toFloat(), size, bold)
    }

    @JsExported
    fun isPointInStroke(
        lineWidth: Number,
        curve: JsValue,
        x: Number,
        y: Number,
    ): Boolean = EclairNGSelectionHelper.isPointInStroke(lineWidth, curve, x, y)

    @JsExported
    @Throws(IOException::class)
    fun ready() {
        a_2.u(this, "ready", "EclairNGMobileDelegate ready to set up")
        // Each call builds a new registrar and runs its setup, which may throw IOException.
        EclairNGRegistrar(mFlavor).setup()
    }

    companion object {
        const val FONT_SIZE_ASCENDER = 0.37
        const val FONT_SIZE_DESCENDER = 0.22
        const val FONT_SIZE_BUFFER = 1

        fun getEclairNGInstance() = EclairNGMobileDelegate(ACLChartType.Flavor.EclairNG)

        fun getPulseInstance() = EclairNGMobileDelegate(ACLChartType.Flavor.Pulse)
    }
}
