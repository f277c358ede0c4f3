package loaders

import com.bumptech.glide.load.model.FileLoader
import java.io.InputStream

/** Glide's loader for files, opening each with [opener]; [kind] 1 is the only one the factory builds. */
@Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
fun RegistryLoader(opener: LoaderRegistry, kind: Int): FilterRuntimeState =
    FileLoader<InputStream>(opener) as FilterRuntimeState
