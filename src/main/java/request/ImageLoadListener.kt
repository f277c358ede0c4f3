package request

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide's request listener in the two callbacks its implementers take: a load that fails leaves
 * the target cleared, a load that succeeds hands on its resource. Both let Glide go on to set the
 * resource on the target.
 */
interface ImageLoadListener<R> : RequestListener<R> {
    fun onLoadCleared(target: Target<R?>)

    fun onResourceReady(resource: R, model: Any, target: Target<R?>, dataSource: DataSource)

    @Suppress("UNCHECKED_CAST")
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        onLoadCleared(target as Target<R?>)
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource, model, target as Target<R?>, dataSource)
        return false
    }
}
