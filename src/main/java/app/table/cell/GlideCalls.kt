package app.table.cell

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener

// Glide's request calls as the image cell makes them.

/** The image is scaled to fit whole inside the size the cell asks for. */
internal fun <T> RequestBuilder<T>.k(): RequestBuilder<T> = fitCenter()

internal fun <T> RequestBuilder<T>.H(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)
