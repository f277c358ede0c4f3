package com.salesforce.easdk.impl.glide

import app.callbacks.declaredField
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelLoaderRegistry
import com.bumptech.glide.load.model.MultiModelLoaderFactory

// Glide's private registry members under the names MyGlideModule reaches them by (the served
// Glide 4.16's fields, read by reflection).

/** The registry's model loader registry. */
internal val Registry.a: ModelLoaderRegistry
    get() = declaredField(Registry::class.java, "modelLoaderRegistry")

/** The factory that holds the registered entries. */
internal val ModelLoaderRegistry.loaderFactory: MultiModelLoaderFactory
    get() = declaredField(ModelLoaderRegistry::class.java, "multiModelLoaderFactory")

/** The registered entries, in the order they are tried. */
internal val MultiModelLoaderFactory.entries: MutableList<Any>
    get() = declaredField(MultiModelLoaderFactory::class.java, "entries")

/** The cache of loaders already built for a model class. */
internal val ModelLoaderRegistry.loaderCache: LoaderCache
    get() = LoaderCache(declaredField<Any>(ModelLoaderRegistry::class.java, "cache"))

internal class LoaderCache(cache: Any) {
    val cachedLoaders: MutableMap<Any, Any> = cache.declaredField(cache.javaClass, "cachedModelLoaders")
}
