package app.text.layout

import android.graphics.Paint
import android.text.Layout

/** Measures, with the line's paint, where an ellipsized line's ellipsis starts and how wide it is. */
object EllipsisMeasurer {
    private const val ELLIPSIS = "\u2026"

    /** Width of the text that the line keeps before its ellipsis. */
    @JvmStatic
    fun measureStart(layout: Layout, line: Int, paint: Paint): Float {
        val lineStart = layout.getLineStart(line)
        return paint.measureText(layout.text, lineStart, lineStart + layout.getEllipsisStart(line))
    }

    /** Width of the ellipsis itself. */
    @JvmStatic
    fun measureWidth(layout: Layout, line: Int, paint: Paint): Float = paint.measureText(ELLIPSIS)
}
