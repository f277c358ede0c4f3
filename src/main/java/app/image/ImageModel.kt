package app.image

import android.net.Uri

/**
 * What Glide loads through ImageModelLoader: a file asset by its name (url), looked up as a
 * content document on the server, or an image at a URI. Two models are equal when both parts are.
 */
open class ImageModel(val url: String? = null, val uri: Uri? = null) {
    override fun equals(other: Any?): Boolean = other is ImageModel && other.url == url && other.uri == uri

    override fun hashCode(): Int = 31 * (url?.hashCode() ?: 0) + (uri?.hashCode() ?: 0)

    override fun toString(): String = "ImageModel(url=$url, uri=$uri)"
}
