package app.image

import android.net.Uri

/**
 * An image that Glide loads through ImageModelLoader: by asset file name ([url]) when it has one,
 * else by [uri].
 */
data class ImageModel(val url: String? = null, val uri: Uri? = null)
