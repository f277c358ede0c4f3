package loaders

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.UriLoader

/** Glide's loader for content URIs, reading each through the fetcher [factory] builds. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ContentUriLoader(factory: UriFetcherFactory): FilterRuntimeState =
    UriLoader(UriLoader.LocalUriFetcherFactory<Any> { uri -> factory.buildFetcher(uri) as DataFetcher<Any> })
        as FilterRuntimeState
