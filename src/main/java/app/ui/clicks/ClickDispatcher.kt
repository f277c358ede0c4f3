package app.ui.clicks

import android.view.View

/** Hands a click on to [handler] with the clicked view. */
class ClickDispatcher(private val handler: (Any?) -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        handler(v)
    }
}
