package loaders

/** Makes a Glide model loader, as Glide serves the interface. */
typealias LoaderFactory = com.bumptech.glide.load.model.ModelLoaderFactory<Any, Any>
