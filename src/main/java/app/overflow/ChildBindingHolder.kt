package app.overflow

import android.content.Context
import app.action.ActionDispatcher
import app.tabs.TabWidget
import pages.PageConfig

/**
 * The overflow menu of a navigation tab widget: the pages that did not fit as tabs, and the menu
 * view that lists them, built on first use (ActionDispatcher kind 16) in the widget's context.
 */
class ChildBindingHolder(
    val first: Context,
    val second: TabWidget,
    val third: List<PageConfig>,
) {
    val popupWindow: Lazy<Any?> = lazy { ActionDispatcher(this, 16).invoke() }

    /** The menu view's lazy, under the name the tab click handler reads it by. */
    val lazyMenu: Lazy<Any?>
        get() = popupWindow
}
