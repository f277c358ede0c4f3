// The TabLayout members SharedHelper sizes a tab indicator by, under the names it calls.
package app.util4

import android.view.View
import com.google.android.material.tabs.TabLayout

/** Whether the indicator spans the whole tab rather than its content. */
val TabLayout.P: Boolean get() = isTabIndicatorFullWidth

/** The width that the tab's visible views take together. */
fun TabLayout.TabView.getContentWidth(): Int = contentSpan(View::getLeft, View::getRight)

/** The height that the tab's visible views take together. */
fun TabLayout.TabView.getContentHeight(): Int = contentSpan(View::getTop, View::getBottom)

private fun TabLayout.TabView.contentSpan(start: (View) -> Int, end: (View) -> Int): Int {
    val visible = (0 until childCount).map(::getChildAt).filter { it.visibility == View.VISIBLE }
    if (visible.isEmpty()) return 0
    return visible.maxOf(end) - visible.minOf(start)
}
