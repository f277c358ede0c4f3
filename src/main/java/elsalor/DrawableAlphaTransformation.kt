package elsalor

import android.content.Context
import android.graphics.drawable.Drawable
import java.security.MessageDigest
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource

class DrawableAlphaTransformation : Transformation<Drawable> {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // no-op
    }

    /**
     * Changes the drawable in place to alpha 192 of 255, about 75% opaque, and returns the same
     * resource.
     */
    override fun transform(
        context: Context,
        resource: Resource<Drawable>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Drawable> {
        resource.get().setAlpha(192)
        return resource
    }
}
