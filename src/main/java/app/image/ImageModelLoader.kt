package app.image

import app.shared.LoadData
import app.shared.ModelLoader
import key.ModelKey
import options.Options

/**
 * Custom ModelLoader implementation.
 */
class ImageModelLoader : ModelLoader {

    override fun hasSource(model: Any): Boolean {
        val imageModel = model as ImageModel
        return imageModel.uri != null || !imageModel.url.isNullOrBlank()
    }

    /**
     * A non-blank url takes priority over uri when both are set, and is passed on as the asset
     * name. Returns null when neither is usable.
     */
    override fun buildLoadData(model: Any, width: Int, height: Int, options: Options): LoadData? {
        val imageModel = model as ImageModel

        val url = imageModel.url
        if (!url.isNullOrBlank()) {
            return LoadData(ModelKey(url), DocumentImageFetcher(url))
        }

        val uri = imageModel.uri
        if (uri != null) {
            return LoadData(ModelKey(uri), UriImageFetcher(uri))
        }

        return null
    }
}
