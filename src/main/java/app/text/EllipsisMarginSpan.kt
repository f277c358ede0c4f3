package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.text.layout.EllipsisMeasurer

/**
 * Translates the canvas by the measured ellipsis padding when the last line of the layout is ellipsized.
 */
class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * No space is reserved; the span only shifts the canvas while the line is drawn.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || p == null) {
            return
        }

        val line = layout.getLineForOffset(start)
        val lastLine = layout.lineCount - 1
        // Only the last line can carry the shift, so earlier lines always draw at their normal
        // position.
        if (line != lastLine) {
            // Not the last line. Return early without doing anything.
            return
        }

        val ellipsisCount = layout.getEllipsisCount(line)
        if (ellipsisCount <= 0) {
            // No ellipsis. Return early without doing anything.
            return
        }

        val ellipsisStart = EllipsisMeasurer.measureStart(layout, line, p);
        val ellipsisWidth = EllipsisMeasurer.measureWidth(layout, line, p)
        val totalWidth = ellipsisStart + ellipsisWidth
        if (totalWidth == 0f) {
            return
        }

        // Shifts later drawing on this canvas right by the ellipsis start plus its width; a zero
        // sum leaves the canvas untouched.
        c!!.translate(totalWidth, 0f)
    }
}
