// Stands in for CardView's RoundRectDrawable (package-private in the served cardview library, so
// out of reach): a card's rounded background, under the shrunk name SharedHelper casts it to.
package v

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import shadow.RoundRectHelper

class a_2(color: Int, radius: Float) : Drawable() {
    /** Corner radius. */
    var a: Float = radius

    /** Shadow padding, the card's elevation. */
    var e: Float = 0f

    /** Whether the rectangle is inset by the shadow padding. */
    var f: Boolean = false

    /** Whether the inset also clears the rounded corners. */
    var g: Boolean = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val box = RectF()

    /** Places the rectangle in [bounds], or in the drawable's own bounds when null. */
    fun b(bounds: Rect?) {
        val area = bounds ?: getBounds()
        box.set(area)
        if (f) {
            box.inset(RoundRectHelper.horizontalPadding(e, a, g), RoundRectHelper.verticalPadding(e, a, g))
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        b(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(box, a, a, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
