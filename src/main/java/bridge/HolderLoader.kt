package bridge

import com.bumptech.glide.load.model.DataUrlLoader
import java.io.InputStream
import loaders.FilterRuntimeState
import loaders.StateHolder

/** Glide's loader for data URLs (data:...;base64,...), decoding each with [decoder]. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun HolderLoader(decoder: StateHolder): FilterRuntimeState =
    DataUrlLoader<Any, InputStream>(decoder) as FilterRuntimeState
