package loaders

import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.UnitModelLoader

/** How a resource id's URI is read: [DEFAULT] hands Glide the URI itself (Glide's unit loader). */
object ResourceMapping {
    @JvmField
    val DEFAULT: ModelLoader<Uri, Uri> = UnitModelLoader.getInstance()
}
