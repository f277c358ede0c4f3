package app.image

import android.net.Uri

/**
 * What Glide loads through ImageModelLoader: a file asset by its name (url), looked up as a
 * content document on the server, or an image at a URI.
 */
data class ImageModel(val url: String? = null, val uri: Uri? = null)
