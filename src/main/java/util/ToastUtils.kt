package util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/** Short messages to the user, and the drawables and images of list rows. */
object ToastUtils {

    /** Shows the text for the given duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG). */
    @JvmStatic
    fun show(duration: Int, context: Context, text: CharSequence?) {
        Toast.makeText(context, text, duration).show()
    }

    /** Shows the string resource for a short while. */
    @JvmStatic
    fun showResource(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int) = showResource(context, resId)

    @JvmStatic
    fun showMessage(context: Context, resId: Int) = showResource(context, resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /** Loads the image at the URL into the view, with the placeholder meanwhile and the error one on failure. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view)
    }
}
