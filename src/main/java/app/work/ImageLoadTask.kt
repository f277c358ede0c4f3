package app.work

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.widget.HorizontalAlignment
import app.widget.TileStyle
import app.widget.VerticalAlignment
import com.google.android.material.datepicker.h_2
import com.salesforce.easdk.impl.data.Fit

/**
 * Posted to [imageView] once it is laid out: draws [drawable] at the view's size as [style] says
 * (its own size, scaled to the width or height, or repeated as tiles; placed by the style's
 * alignments) and shows it. Drawn images are kept in [cache] by image, style and size. [owner]
 * is the view that asked for it; [kind] 1 is the only task.
 */
class ImageLoadTask(
    private val cache: h_2,
    private val imageView: ImageView,
    private val style: TileStyle,
    private val drawable: BitmapDrawable,
    val owner: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        val width = imageView.width
        val height = imageView.height
        val source = drawable.bitmap
        if (width <= 0 || height <= 0 || source == null) return
        val key = "${System.identityHashCode(source)}:${style.fit}:${style.horizontalAlignment}:${style.verticalAlignment}:${width}x$height"
        val image = cache.get(key) ?: draw(source, width, height).also { cache.put(key, it) }
        imageView.setImageBitmap(image)
    }

    private fun draw(source: Bitmap, width: Int, height: Int): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        if (style.fit == Fit.tile) {
            paint.shader = BitmapShader(source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return result
        }
        val scale = when (style.fit) {
            Fit.fitwidth -> width.toFloat() / source.width
            Fit.fitheight -> height.toFloat() / source.height
            else -> 1f
        }
        val drawnWidth = source.width * scale
        val drawnHeight = source.height * scale
        val left = when (style.horizontalAlignment) {
            HorizontalAlignment.CENTER -> (width - drawnWidth) / 2
            HorizontalAlignment.RIGHT -> width - drawnWidth
            else -> 0f
        }
        val top = when (style.verticalAlignment) {
            VerticalAlignment.CENTER -> (height - drawnHeight) / 2
            VerticalAlignment.BOTTOM -> height - drawnHeight
            else -> 0f
        }
        canvas.translate(left, top)
        canvas.scale(scale, scale)
        canvas.drawBitmap(source, 0f, 0f, paint)
        return result
    }
}
