package androidx.fragment.app

import app.tabs.TabPanelView
import pages.PageConfig

/**
 * A UI task posted on a widget's handler (the app's own class under this name in the shrunk
 * build). Kind 2 shows a navigation tab widget's pages in one of its views: c holds the pages shown
 * as tabs and those left to the overflow menu, d whether there are any of the latter.
 */
class g_2(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
) : Runnable {
    override fun run() {
        if (kind == 2) {
            @Suppress("UNCHECKED_CAST")
            val pages = c as android.util.Pair<List<PageConfig>, List<PageConfig>>
            (b as TabPanelView).showPages(pages.first, d as Boolean)
        }
    }
}
