/*
 * Tells Glide which ImageModel values it can load and how. A non-blank url wins and is fetched by
 * DocumentImageFetcher; otherwise a uri goes to UriImageFetcher. The chosen url or Uri is the
 * cache key.
 */
package app.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

/**
 * Custom ModelLoader implementation.
 */
class ImageModelLoader : ModelLoader<ImageModel, ByteBuffer> {

    override fun handles(model: ImageModel): Boolean {
        val imageModel = model
        return imageModel.uri != null || !imageModel.url.isNullOrBlank()
    }

    override fun buildLoadData(model: ImageModel, width: Int, height: Int, options: Options): LoadData<ByteBuffer>? {
        val imageModel = model

        val url = imageModel.url
        if (!url.isNullOrBlank()) {
            // The url is passed as the fetcher's asset name; a model with both url and uri never
            // reaches the uri branch.
            return LoadData(ObjectKey(url), DocumentImageFetcher(url))
        }

        val uri = imageModel.uri
        if (uri != null) {
            return LoadData(ObjectKey(uri), UriImageFetcher(uri))
        }

        // Reached only when neither field is usable, the same case in which handles returns false.
        return null
    }
}
