package app.scripting

import android.graphics.Bitmap
import androidx.collection.LruCache

internal class BitmapSizeCalculator(maxSize: Int, private val type: Int) : LruCache<Any, Any>(maxSize) {

    /**
     * Integer division makes a bitmap under 1024 bytes count as 0.
     */
    override fun sizeOf(key: Any, bitmap: Any): Int {
        return when (type) {
            // Bitmaps are measured in kilobytes, other types use the default size
            0 -> (bitmap as Bitmap).byteCount / 1024
            else -> super.sizeOf(key, bitmap)
        }
    }
}
