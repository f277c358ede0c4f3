/*
 * Draws a bitmap inside a rounded rectangle by filling that shape with a paint whose shader is the
 * bitmap. A bounds change sets applyGravity, and the next draw copies the bounds into dstRect
 * once, then clears the flag. Alpha and colour filter go onto the shared paint and ask for a
 * redraw.
 */
package app.graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Draws a bitmap with rounded corners of [cornerRadius] through [bitmapShader]; [isCircular] marks
 * the radius as half the shorter side, and [applyGravity] asks for the bounds to be re-fitted.
 */
class RoundedDrawable(resources: Resources, bitmap: Bitmap) : Drawable() {
    @JvmField
    val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply { shader = bitmapShader }

    /**
     * Scaled to the screen density, e.g. a 100px-wide bitmap of 160 dpi on a 320 dpi screen
     * reports 200.
     */
    @JvmField
    val bitmapWidth = bitmap.getScaledWidth(resources.displayMetrics.densityDpi)

    @JvmField
    val bitmapHeight = bitmap.getScaledHeight(resources.displayMetrics.densityDpi)

    @JvmField
    var isCircular = false

    @JvmField
    var applyGravity = true

    @JvmField
    var cornerRadius = 0f

    private val dstRect = RectF()

    override fun draw(canvas: Canvas) {
        // dstRect is refreshed only after a bounds change, so later draws reuse it.
        if (applyGravity) {
            dstRect.set(bounds)
            applyGravity = false
        }
        // A cornerRadius of 0 gives square corners.
        canvas.drawRoundRect(dstRect, cornerRadius, cornerRadius, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        applyGravity = true
    }

    override fun getIntrinsicWidth() = bitmapWidth

    override fun getIntrinsicHeight() = bitmapHeight

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
