package F0

import android.content.Context
import android.view.KeyEvent
import android.view.View

/**
 * Stands in for Compose ui's AndroidComposeView as decompiled copies of its internal steps read it
 * (the served library keeps the view and these steps internal): its [placementScope] and its key
 * dispatch [a], which hands the event to the view's own dispatch.
 */
open class w_2(context: Context) : View(context) {
    @JvmField
    val placementScope: Any = Any()

    companion object {
        @JvmStatic
        fun a(view: w_2, event: KeyEvent): Boolean = view.dispatchKeyEvent(event)
    }
}
