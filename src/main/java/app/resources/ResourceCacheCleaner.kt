package app.resources

import android.util.LongSparseArray

/** Empties a resource cache under its holder's lock. */
object ResourceCacheCleaner {
    @JvmStatic
    fun clear(holder: ResourceCacheHolder, cache: LongSparseArray<*>) {
        synchronized(holder) { cache.clear() }
    }
}
