package loaders

import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ResourceLoader

/** Glide's loader for resource ids: each id becomes its android.resource URI, read by [uriLoader]. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ResourceIdLoader(resources: Resources, uriLoader: ModelLoader<Uri, *>): FilterRuntimeState =
    ResourceLoader(resources, uriLoader as ModelLoader<Uri, Any>) as FilterRuntimeState
