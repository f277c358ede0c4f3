/*
 * Decides whether a point hits a stroked curve that a JavaScript map describes. It builds a circle
 * around the point whose diameter equals the line width. It then rebuilds the quadratic or cubic
 * Bézier path from the map's control points. A hit means the two paths have a non-empty
 * intersection. Fresh Path objects are built on every call.
 */
package com.salesforce.analytics.chart.eclairng

import app.collection.ui.CollectionUtils
import app.scripting.JsValue
import android.graphics.Path
import kotlin.jvm.JvmStatic

internal object EclairNGSelectionHelper {
    @JvmStatic
    fun isPointInStroke(lineWidth: Number, curve: JsValue, x: Number, y: Number): Boolean {
        // For example, a lineWidth of 4 at (10, 10) gives a circle of radius 2 centred on (10,
        // 10).
        val circle = contactPoint(x, y, lineWidth)
        val bezier = bezier(curve)
        return circle.intersects(bezier)
    }

    private fun contactPoint(x: Number, y: Number, lineWidth: Number): Path {
        return Path().apply {
            val px = x.toFloat()
            val py = y.toFloat()
            val radius = lineWidth.toFloat() / 2
            moveTo(px, py)
            addCircle(px, py, radius, Path.Direction.CW)
        }
    }

    /**
     * A missing or non-numeric coordinate becomes 0f, so an empty list yields the origin.
     */
    private fun List<Number>?.getX(): Float {
        return (this?.getOrNull(0) as? Number)?.toFloat() ?: 0f
    }

    private fun List<Number>?.getY(): Float {
        return (this?.getOrNull(1) as? Number)?.toFloat() ?: 0f
    }

    private fun bezier(curve: JsValue): Path {
        return Path().apply {
            val map = curve.asMap()
            val cp0 = CollectionUtils.getListOrEmpty("cp0", map)
            val cp1 = CollectionUtils.getListOrEmpty("cp1", map)
            val cp2 = CollectionUtils.getListOrEmpty("cp2", map)
            moveTo(cp0.getX(), cp0.getY())
            // Any other type, including none at all, is drawn as cubic and takes a fourth control
            // point from cp3.
            if (map["type"] == "quadratic") {
                quadTo(cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY())
            } else {
                val cp3 = CollectionUtils.getListOrEmpty("cp3", map)
                cubicTo(cp1.getX(), cp1.getY(), cp2.getX(), cp2.getY(), cp3.getX(), cp3.getY())
            }
        }
    }

    /**
     * op overwrites the receiver with the intersection, which is why the receiver is the throwaway
     * circle and not the curve.
     */
    private fun Path.intersects(another: Path): Boolean {
        op(another, Path.Op.INTERSECT)
        return !this.isEmpty
    }
}
