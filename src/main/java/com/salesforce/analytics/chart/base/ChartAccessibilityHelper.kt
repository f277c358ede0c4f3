package com.salesforce.analytics.chart.base

import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.salesforce.analytics.chart.eclairng.EclairNGChartView

/**
 * Exposes the readable parts of a drawn chart (its accessibility elements) as virtual views: each
 * reads its label at its bounds, and a click on one clicks the chart at its center.
 */
internal class ChartAccessibilityHelper(private val chartView: EclairNGChartView) : ExploreByTouchHelper(chartView) {

    override fun getVirtualViewAt(x: Float, y: Float): Int {
        val elements = chartView.accessibilityElements ?: return INVALID_ID
        for (index in 0 until elements.size()) {
            if (chartView.toRect(elements.get(index).rect).contains(x.toInt(), y.toInt())) {
                return index
            }
        }
        return INVALID_ID
    }

    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>) {
        val elements = chartView.accessibilityElements ?: return
        for (index in 0 until elements.size()) {
            virtualViewIds.add(index)
        }
    }

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        val element = chartView.accessibilityElements?.takeIf { virtualViewId < it.size() }?.get(virtualViewId)
        // A list replaced since the framework asked still needs a node with bounds.
        if (element == null) {
            node.contentDescription = ""
            node.setBoundsInParent(android.graphics.Rect(0, 0, 1, 1))
            return
        }
        node.contentDescription = element.label
        node.setBoundsInParent(chartView.toRect(element.rect))
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK)
    }

    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) return false
        val element = chartView.accessibilityElements?.takeIf { virtualViewId < it.size() }?.get(virtualViewId)
            ?: return false
        val bounds = chartView.toRect(element.rect)
        chartView.onMouseClick(bounds.exactCenterX(), bounds.exactCenterY())
        return true
    }
}
