package com.salesforce.analytics.chart.eclairng

import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.a_2
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import com.salesforce.analytics.chart.base.BaseChartView
import com.salesforce.analytics.chart.base.ChartSurface
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.analyticschartingfoundation.ACLTextureRequest
import com.salesforce.analyticschartingfoundation.EclairNGChartDelegate

class EclairNGChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr) {

    override fun createJsChart(chartId: String, flavor: ACLChartType.Flavor, width: Int, height: Int): ChartSurface =
        EclairNGJsChart(chartId, flavor, width, height)

    override fun setSelection(selectedRows: List<*>) {
        @Suppress("UNCHECKED_CAST")
        jsChart.setSelection(selectedRows as List<Any>)
    }
    override fun createNativeChartDelegate(): EclairNGChartDelegate = EclairNGChartDelegateImpl()
    override fun createTooltipView(): TextView {
        val tooltipView = TextView(context)
        val padding = a_2.j(14)
        tooltipView.setPadding(padding, padding, padding, padding)
        tooltipView.setBackgroundColor(Color.parseColor("#132949"))
        tooltipView.setTextColor(Color.WHITE)
        tooltipView.gravity = Gravity.CENTER
        return tooltipView
    }

    // Singly instantiated ImageHandler class instance to listen to texture ready response
    private val imageHandler = ChartImageHandler({ bitmap, request ->
        mainHandler.post {
            // A texture may arrive after the surface is gone; it is dropped then.
            if (nativeChart.hasValidSurface()) {
                nativeChart.onTextureReady(bitmap, request)
            }
            // Deleted whether or not the texture was used, because the handler only deletes
            // requests itself on fetch errors.
            request.delete()
        }
    }, bitmapCache = EclairNGSdkManager.urlBitmapCache)

    inner class EclairNGChartDelegateImpl : EclairNGChartDelegate() {
        override fun onUpdateScrollOffset(x: Float, y: Float, chartOrLegend: Boolean) {
            // chartOrLegend true means the chart scrolled, false means the legend.
            val processors = if (chartOrLegend) chartSceneProcessors else legendSceneProcessors
            processors.callMethod("didScroll", a_2.C(x), a_2.C(y))
            updateAccessibility()
        }

        override fun loadTexture(request: ACLTextureRequest) {
            imageHandler.fetchImage(request)
        }

        override fun onBeginAnimation() {
            onBeginAnimation?.invoke()
        }

        // Accessibility is rebuilt after each render so it matches what was drawn.
        override fun onRenderComplete() = updateAccessibility()
    }

    override fun reset() {
        super.reset()
        // Also cancels pending image fetches and empties the resized-texture cache; the raw URL
        // cache is kept.
        imageHandler.reset()
    }

    fun resize(widthDp: Int, heightDp: Int) = jsChart.resize(widthDp, heightDp)

    fun registerChart() = EclairNGRuntime.registerChart(this)
}
