/*
 * Loads a remote image off the calling thread and hands it to a listener as a BitmapDrawable.
 * Callers go through Builder (load, optional fitWith and requestSize, then into), which checks the
 * sizes and starts an ImageFetcher thread. run picks a source: a non-blank qualifiedName is first
 * turned into a content document id, otherwise imageUri is fetched directly. All three WaveClient
 * requests, and the exceptions caught around them, end in fetchRequestCallback. That callback
 * decodes a downsampled bitmap sized by reqWidth and reqHeight and reports either the drawable or
 * an error to the listener.
 */
package com.salesforce.easdk.impl.network

import app.api.HttpResponse
import sdk.bootstrap.AnalyticsSdk
import app.scripting.WeakValueProperty

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.v4.media.session.a_2
import android.util.DisplayMetrics

import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.data.Fit

import java.io.IOException

class ImageFetcher(
        private var qualifiedName: String,
        private val imageUri: Uri?,
        private val fitOptions: Fit,
        private val minWidth: Int,
        private val minHeight: Int,
        _listener: Listener
) : Thread() {

    /**
     * Read through WeakValueProperty and may be null, in which case run does nothing and the
     * callback skips delivery.
     */
    private var listener: Listener? by WeakValueProperty(_listener)

    private val fetchRequestCallback = object : EaCompletionAdapter {
        override fun invoke(response: HttpResponse, error: Exception?) {
            if (listener != null) {
                if (!response.isSuccessful) {
                    a_2.t(this, "fetchImage", "Failed getting image: " + response.statusCode, error)
                    listener?.onImageError()
                } else {
                    // Decoding uses the lazy fit-dependent sizes; a null result covers both
                    // undecodable bytes and any Throwable caught inside decodeSampledBitmap.
                    val bitmap = decodeSampledBitmap(response.body.readBytes(), reqWidth, reqHeight)
                    if (bitmap == null) {
                        a_2.t(this, "fetchImage", "Bitmap is null", null)
                        listener?.onImageError()
                    } else {
                        val resources = AnalyticsSdk.getContext().resources
                        val bitmapDrawable = BitmapDrawable(resources, bitmap)
                        // Only Fit.tile repeats the bitmap along both axes; other fits leave the
                        // drawable's default tiling.
                        if (fitOptions == Fit.tile) {
                            val tileMode = Shader.TileMode.REPEAT
                            bitmapDrawable.tileModeY = tileMode
                            bitmapDrawable.tileModeX = tileMode
                        }
                        // Reports imageUri as a string, or an empty string when the fetch started
                        // from a qualifiedName with no uri.
                        listener?.onImageReceived(imageUri?.toString() ?: "", bitmapDrawable)
                    }
                }
            }
        }
    }

    override fun run() {
        listener?.let { listener ->
            listener.onImagePreFetch()

            // A qualified name wins over the uri; Builder.load(Uri) fills it from the last path
            // segment of file-asset uris, so those go through the content-document lookup.
            if (qualifiedName.isNotBlank()) {
                // asset - get content doc id and fetch image
                try {
                    val jsonResponse = WaveClient.getInstance().getContentDocumentId(qualifiedName)
                    val contentDocumentId = parseContentDocumentId(jsonResponse)
                    fetchImage(contentDocumentId)
                } catch (exception: Exception) {
                    // Lookup or parse failures go to the shared callback with
                    // HttpResponse.defaults, so they are handled by the same code as HTTP results.
                    fetchRequestCallback(HttpResponse.defaults, exception)
                }
            } else if (imageUri != null) {
                fetchImage(imageUri)
            } else {
                a_2.t(this, "ImageLoader::run", "No valid identifier needed to fetch image", null)
            }
        }
    }

    private fun fetchImage(uri: Uri) {
        try {
            // A uri with no path segments yields an empty id, which falls to the getImageByUri
            // branch.
            val imageId = uri.lastPathSegment ?: ""
            // Ids starting with "068" are fetched by entity id; any other id is fetched by the
            // full uri.
            if (imageId.startsWith("068")) {
                WaveClient.getInstance().getImageByEntityId(imageId, fetchRequestCallback)
            } else {
                WaveClient.getInstance().getImageByUri(uri, fetchRequestCallback)
            }
        } catch (exception: Exception) {
            fetchRequestCallback(HttpResponse.defaults, exception)
        }
    }

    private fun fetchImage(contentDocumentId: String) {
        try {
            WaveClient.getInstance().getImageByDocumentId(contentDocumentId, fetchRequestCallback)
        } catch (exception: Exception) {
            fetchRequestCallback(HttpResponse.defaults, exception)
        }
    }

    /**
     * Only onImageReceived must be implemented; the pre-fetch and error hooks default to no-ops,
     * and onImagePreFetch runs on the fetcher thread before any request.
     */
    interface Listener {
        fun onImagePreFetch() {}
        fun onImageReceived(url: String, bitmapDrawable: BitmapDrawable)
        fun onImageError() {}
    }

    class Builder private constructor(
            private val qualifiedName: String,
            private val imageUri: Uri? = null
    ) {
        companion object {
            /**
             * Read lazily from the system resources, so the default request size is the full
             * display size in pixels.
             */
            private val metrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }
            private const val PATH_FILE_ASSET = "file-asset"

            fun load(qualifiedName: String): Builder = Builder(qualifiedName)

            fun load(imageUri: Uri): Builder {
                // Only uris whose string contains "file-asset" get a qualified name (their last
                // path segment); the rest get an empty one, so run fetches the uri itself.
                val id = if(imageUri.toString().contains(PATH_FILE_ASSET)) { // image from file asset
                    imageUri
                } else {
                    null
                }
                return Builder(id?.lastPathSegment ?: "", imageUri)
            }
        }

        private var minWidth = metrics.widthPixels
        private var minHeight = metrics.heightPixels
        private var fitOption = Fit.original

        fun fitWith(fitOption: Fit) : Builder = apply {
            this.fitOption = fitOption
        }

        fun requestSize(minWidth: Int, minHeight: Int) : Builder = apply {
            this.minWidth = minWidth
            this.minHeight = minHeight
        }

        fun into(listener: Listener) {
            // Each fit checks only what it scales by: fitwidth needs a positive width, fitheight a
            // positive height, and every other fit needs both. On failure nothing starts and the
            // listener is never called.
            when (fitOption) {
                Fit.fitwidth -> if (minWidth <= 0) {
                    a_2.v(IllegalArgumentException("Minimum width must be larger than zero"), this, "into")
                    return
                }
                Fit.fitheight -> if (minHeight <= 0) {
                    a_2.v(IllegalArgumentException("Minimum height must be larger than zero"), this, "into")
                    return
                }
                else -> if (!(minWidth > 0 && minHeight > 0)) {
                    a_2.v(IllegalArgumentException("Minimum width and height must be larger than zero"), this, "into")
                    return
                }
            }
            // start runs run() on a new thread; the Builder keeps no reference to the fetcher.
            ImageFetcher(qualifiedName, imageUri, fitOption, minWidth, minHeight, listener).start()
        }
    }

    /**
     * Zero removes the width limit in calculateInSampleSize, so fitheight samples by height alone;
     * reqHeight does the same for fitwidth.
     */
    private val reqWidth: Int by lazy {
        when (fitOptions) {
            Fit.fitheight -> 0
            else -> minWidth
        }
    }

    private val reqHeight: Int by lazy {
        when (fitOptions) {
            Fit.fitwidth -> 0
            else -> minHeight
        }
    }

    companion object {
        private const val ID = "id"

        @JvmStatic
        fun load(qualifiedName: String) : Builder = Builder.load(qualifiedName)

        @JvmStatic
        fun load(imageUri: Uri) : Builder = Builder.load(imageUri)

        /**
         * Jackson's path returns a missing node when there is no id field, so this yields an empty
         * string rather than throwing.
         */
        private fun parseContentDocumentId(response: JsonNode): String {
            return response.path(ID).asText()
        }

        /**
         * The first pass reads only outWidth and outHeight, and the second decodes with the
         * computed power-of-two sample size. Turning off inScaled keeps the result at its sampled
         * pixel size with no density scaling.
         */
        private fun decodeSampledBitmap(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
            return try {
                // First decode with inJustDecodeBounds=true to check dimensions
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)

                // Calculate inSampleSize
                options.inSampleSize = ImageFetcher.calculateInSampleSize(options, reqWidth, reqHeight)

                // Decode bitmap with inSampleSize set
                options.run {
                    inJustDecodeBounds = false
                    inScaled = false
                    inDensity = DisplayMetrics.DENSITY_DEFAULT
                }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            } catch (throwable: Throwable) {
                when (throwable) {
                    is IOException, is OutOfMemoryError -> a_2.t(this, "decodeSampledBitmap", throwable.message, throwable)
                    else -> a_2.v(throwable, this, "decodeSampledBitmap")
                }
                null
            }
        }

        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // With both sides zero there is nothing to size against, so it returns 1 and decodes
            // at full size.
            if (reqWidth == 0 && reqHeight == 0) {
                a_2.v(IllegalArgumentException("At least one of requested width or height must be larger than 0"), this, "calculateInSampleSize")
                return 1
            }

            // raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // An image no larger than the request on either side keeps sample size 1.
            if (height > reqHeight || width > reqWidth) {

                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }
    }

}
