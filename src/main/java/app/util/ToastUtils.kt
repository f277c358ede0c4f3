package app.util

import android.content.Context
import android.widget.Toast

/** Short messages to the user as toasts. */
object ToastUtils {

    @JvmStatic
    fun show(duration: Int, context: Context, message: CharSequence) {
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, resId: Int) {
        show(context, resId)
    }
}
