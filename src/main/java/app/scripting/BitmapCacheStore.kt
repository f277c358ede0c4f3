package app.scripting

import android.graphics.Bitmap

/**
 * Bitmaps kept by key, such as the chart images loaded from URLs.
 */
interface BitmapCacheStore {
    fun getBitmap(key: String): Bitmap?

    fun putBitmap(key: String, value: Bitmap)
}
