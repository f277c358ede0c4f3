package listeners

import android.view.View
import com.salesforce.easdk.impl.util.ViewCallback

/**
 * Hands the view to [callback] after its next layout, once: the listener removes itself first.
 */
class ViewChangeListener(private val callback: ViewCallback) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        callback.onView(v)
    }
}
