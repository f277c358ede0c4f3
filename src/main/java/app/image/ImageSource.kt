package app.image

import android.net.Uri

/**
 * The image a table cell loads: a file asset by its name, or an image at a URI. Glide loads it
 * as the ImageModel it is (the name is the asset's name the loader looks up).
 */
class ImageSource(uri: Uri? = null, val name: String? = null) : ImageModel(name, uri)
