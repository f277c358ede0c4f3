package elsalor

import android.content.Context
import android.graphics.drawable.Drawable
import java.security.MessageDigest
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource

class DrawableAlphaTransformation : Transformation<Drawable> {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // no-op
    }

    /**
     * Sets a mutated copy of the drawable to alpha 192 of 255, about 75% opaque, and returns it
     * as a new resource.
     */
    override fun transform(
        context: Context,
        resource: Resource<Drawable>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Drawable> {
        val drawable = resource.get().mutate()
        drawable.setAlpha(192)
        return SimpleResource(drawable)
    }
}
