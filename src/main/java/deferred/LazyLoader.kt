package deferred

/**
 * The loader Glide reads the app's images with, made on first use (app.image.ImageModelLoader), as
 * the untyped loader a LoaderFactory hands Glide.
 */
typealias LazyLoader = com.bumptech.glide.load.model.ModelLoader<Any, Any>
