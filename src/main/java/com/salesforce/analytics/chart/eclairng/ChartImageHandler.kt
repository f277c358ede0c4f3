/*
 * Supplies chart textures from three tiers: a per-handler cache of resized bitmaps keyed by the
 * request's hashKey, the shared raw-bitmap store keyed by URL, and finally a network fetch
 * launched on fetchScope. fetchImage walks these tiers in order. A network result flows back
 * through FetchImageCallback, which fills both caches, resizes the image and hands the resized
 * bitmap to onTextureReady. ongoingRequests is shared by the fetch and the callback, and allows
 * one download per hashKey in flight at a time. reset cancels pending fetches and empties the
 * resized cache.
 */
package com.salesforce.analytics.chart.eclairng

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import app.scripting.BitmapCache
import app.scripting.BitmapCacheStore

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils

import androidx.annotation.VisibleForTesting

import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLTextureRequest

/**
 * bitmapCache must really be a BitmapCache, because every read and write casts it to that type.
 */
class ChartImageHandler(private val onTextureReady: (Bitmap, ACLTextureRequest) -> Unit,
                        private val bitmapCache: BitmapCacheStore,
                        private val fetchScope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {

    private val ongoingRequests = mutableSetOf<String>()
    @VisibleForTesting
    val resizedBitmapCache = BitmapCache()


    private fun fetchImageFromNetwork(request: ACLTextureRequest) {
        val requestKey = request.hashKey
        // A second request for a key that is already downloading is deleted, not queued, so only
        // the first request receives the texture.
        if (ongoingRequests.contains(request.hashKey)) {
            request.delete()
            return
        }

        ongoingRequests.add(requestKey)
        val callback = FetchImageCallback(request)

        fetchScope.launch {
            EclairNGSdkManager.eclairNGNetworkApi?.fetchImage(request.url, callback)
        }

    }


    inner class FetchImageCallback(private val request: ACLTextureRequest) {
        private val requestKey = request.hashKey

        /**
         * The full-size bitmap is stored under its URL so that requests for other sizes of the
         * same image can skip the network; the resized copy is then cached and delivered.
         */
        fun onImageReceived(bitmapDrawable: BitmapDrawable) {
            ongoingRequests.remove(requestKey)
            val bitmap = bitmapDrawable.bitmap
            (bitmapCache as BitmapCache).putBitmap(request.url, bitmap)
            val resizedBitmap = resizeBitmap(bitmap, request)
            resizedBitmapCache.putBitmap(request.hashKey, resizedBitmap)
            onTextureReady(resizedBitmap, request)
        }

        /**
         * Clearing the key lets a later request for the same key retry the download.
         */
        fun onImageError() {
            ongoingRequests.remove(requestKey)
            request.delete()
        }

    }

    private fun getCachedRawBitmap(url: String): Bitmap? {
        return (bitmapCache as BitmapCache).getBitmap(url)
    }

    /**
     * extractThumbnail scales and center-crops to the requested size: a 200x100 source for a 50x50
     * request scales to 100x50 and keeps the middle 50x50. toInt truncates fractional sizes.
     */
    private fun resizeBitmap(originalBitmap: Bitmap, request: ACLTextureRequest): Bitmap {
        return ThumbnailUtils.extractThumbnail(
            originalBitmap,
            request.width.toInt(),
            request.height.toInt()
        )
    }


    fun fetchImage(request: ACLTextureRequest) {
        val url = request.url
        // A blank URL cannot be fetched, so the request is released at once.
        if (url.isBlank()) {
            request.delete()
            return
        }

        // First try to fetch resized bitmap then raw bitmap and finally the network
        val hashKey = request.hashKey
        resizedBitmapCache.getBitmap(hashKey)?.let { bitmap ->
            onTextureReady(bitmap, request)
            return
        }

        getCachedRawBitmap(url)?.let { cachedBitmap ->
            val resizedBitmap = resizeBitmap(cachedBitmap, request)
            resizedBitmapCache.putBitmap(hashKey, resizedBitmap)
            onTextureReady(resizedBitmap, request)
            return
        }

        fetchImageFromNetwork(request)
    }

    fun reset() {
        // Cancellation is launched asynchronously on GlobalScope, and this method does not wait
        // for it to finish.
        GlobalScope.launch {
            if (fetchScope.isActive) {
                fetchScope.cancel(
                    CancellationException("Cancelling image fetching jobs", null)
                )
            }
        }
        synchronized(resizedBitmapCache.lock) {
            // Trimming to -1 evicts every entry
            resizedBitmapCache.lruCache.trimToSize(-1)
        }
    }

}
