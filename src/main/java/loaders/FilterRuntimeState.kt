package loaders

/** A Glide model loader, as a LoaderFactory makes it. */
typealias FilterRuntimeState = com.bumptech.glide.load.model.ModelLoader<Any, Any>
