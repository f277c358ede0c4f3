package app.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The app's merged touch listeners under this name. Kind 4 is a dashboard page container's
 * (target: the page's widget host): it leaves
 * the touch to the scroll view, which scrolls the page.
 */
class TooltipDragListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
