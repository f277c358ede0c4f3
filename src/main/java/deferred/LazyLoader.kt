package deferred

/** The loader Glide reads the app's images with, made on first use: ImageModelLoader. */
typealias LazyLoader = app.image.ImageModelLoader
