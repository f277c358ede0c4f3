package app.nav

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.request.RequestListener
import java.io.File

// Glide's request calls as the selection list's and the record action picker's adapters make them.

internal val Glide.q: RequestManagerRetriever
    get() = requestManagerRetriever

internal fun RequestManagerRetriever.c(context: Context): RequestManager = get(context)

internal fun RequestManager.s(resourceId: Int): RequestBuilder<Drawable> = load(resourceId)

internal fun RequestManager.q(model: Any?): RequestBuilder<Drawable> = load(model)

internal fun RequestManager.r(file: File?): RequestBuilder<Drawable> = load(file)

/** Transforms the loaded drawable (the selection list dims its placeholder icon). */
internal fun <T> RequestBuilder<T>.F(transformation: Transformation<Drawable>): RequestBuilder<T> =
    transform(Drawable::class.java, transformation)

internal fun <T> RequestBuilder<T>.L(thumbnail: RequestBuilder<T>?): RequestBuilder<T> = thumbnail(thumbnail)

internal fun <T> RequestBuilder<T>.f(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)

/** The image is not kept in the memory cache. */
internal fun <T> RequestBuilder<T>.z(): RequestBuilder<T> = skipMemoryCache(true)

internal fun <T> RequestBuilder<T>.H(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)

internal fun RequestBuilder<*>.M(view: ImageView) = into(view)

/** The icon is scaled to fit inside its view, never cropped. */
internal fun <T> RequestBuilder<T>.c(): RequestBuilder<T> = centerInside()

/** The drawable shown when the icon can't be loaded. */
internal fun <T> RequestBuilder<T>.h(resourceId: Int): RequestBuilder<T> = error(resourceId)
