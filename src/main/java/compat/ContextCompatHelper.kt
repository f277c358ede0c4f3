package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Looks up drawables by resource id; 0 stands for no drawable and gives null.
 */
object ContextCompatHelper {

    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? =
        if (id == 0) null else ContextCompat.getDrawable(context, id)
}
