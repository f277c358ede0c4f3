package loaders

/** Glide's registry of model loader factories. */
typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
