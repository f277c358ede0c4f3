package target

/** Glide's load target. */
typealias ImageTarget<R> = com.bumptech.glide.request.target.Target<R>
