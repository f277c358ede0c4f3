package elsalor

import android.content.Context
import android.graphics.drawable.Drawable
import java.security.MessageDigest
import w3.A_2
import u3.n_2

class DrawableAlphaTransformation : n_2 {
    override fun b(messageDigest: MessageDigest) {
        // no-op
    }

    /**
     * Changes the drawable in place to alpha 192 of 255, about 75% opaque, and returns the same
     * resource.
     */
    override fun a(
        context: Context,
        resource: A_2,
        outWidth: Int,
        outHeight: Int
    ): A_2 {
        (resource.get() as Drawable).setAlpha(192)
        return resource
    }
}
