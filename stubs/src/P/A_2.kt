// Stands in for Compose material-ripple's RippleContainer, which the served library keeps internal:
// the view group, one per window, that holds a ripple host view for each ripple node drawing there.
package P

import android.content.Context
import android.view.View
import android.view.ViewGroup

class A_2(context: Context) : ViewGroup(context) {
    private val hostViews = HashMap<Any, t_2>()

    /** The host view that draws the ripples of [node], made on first use. */
    fun a(node: Any): t_2 = hostViews.getOrPut(node) { t_2(context).also { addView(it) } }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }

    companion object {
        /** The container of [view]'s window content: the one already there, or a new one added to it. */
        @JvmStatic
        fun a(view: View): A_2 {
            val content = view.rootView.findViewById<ViewGroup>(android.R.id.content)
                ?: view.rootView as ViewGroup
            for (i in 0 until content.childCount) {
                (content.getChildAt(i) as? A_2)?.let { return it }
            }
            return A_2(view.context).also { content.addView(it) }
        }
    }
}
