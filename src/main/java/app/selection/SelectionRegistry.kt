package app.selection

import android.graphics.Rect
import android.view.View
import app.widget.BaseWidgetView

/**
 * What a dashboard knows about its widgets on screen: the presenters laid out, the views shown
 * under each view name, the widgets whose views wait for an update, and the widgets drawn so far.
 */
class SelectionRegistry {

    val widgets: MutableList<BaseWidgetView> = ArrayList()

    /** Views by view name (optional selected value, widget type and key). */
    val selections: MutableMap<String, MutableSet<View>> = HashMap()

    /** View names of widgets whose views must be updated when they are next shown. */
    val dirtyViews: MutableSet<String> = LinkedHashSet()

    /** Keys of widgets that have drawn their results. */
    val renderedWidgets: MutableSet<String> = LinkedHashSet()

    fun markDirty(viewTag: String) {
        dirtyViews.add(viewTag)
    }

    fun onWidgetRendered(widgetKey: String) {
        renderedWidgets.add(widgetKey)
    }

    companion object {
        /** One rectangle reused for visibility checks on the main thread. */
        @JvmField
        val sharedRect = Rect()
    }
}
