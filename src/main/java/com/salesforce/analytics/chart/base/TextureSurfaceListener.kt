package com.salesforce.analytics.chart.base

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.salesforce.analytics.chart.eclairng.EclairNGChartView

/**
 * Hands the chart's texture to its native renderer as a surface while it exists, and runs the
 * pending render tasks once there is one to draw on.
 */
internal class TextureSurfaceListener(private val chartView: EclairNGChartView) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        chartView.nativeChart.setSurface(Surface(surface), width, height)
        chartView.runRenderTaskDebounce()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        chartView.nativeChart.setSurface(Surface(surface), width, height)
        chartView.runRenderTaskDebounce()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        chartView.nativeChart.setSurface(null, 0, 0)
        // true: the texture view releases the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
