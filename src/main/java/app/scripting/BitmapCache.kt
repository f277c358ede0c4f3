package app.scripting

import android.graphics.Bitmap

class BitmapCache : BitmapCacheStore {
    val lock = Object()
    internal val lruCache: BitmapSizeCalculator

    init {
        // Get max available VM memory in kilobytes as an int
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        // Allocate memory for bitmap cache
        val bitmapCacheSize = maxMemory / 16

        lruCache = BitmapSizeCalculator(bitmapCacheSize, 0)
    }

    /**
     * Reads and writes share one lock, so they never interleave.
     */
    override fun getBitmap(key: String): Bitmap? = synchronized(lock) {
        lruCache.get(key) as Bitmap?
    }

    override fun putBitmap(key: String, value: Bitmap) {
        synchronized(lock) {
            lruCache.put(key, value)
        }
    }
}
