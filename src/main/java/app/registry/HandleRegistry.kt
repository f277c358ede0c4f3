package app.registry

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import sheet.BottomSheetBuilder

/**
 * The tooltip of a dashboard widget: a long press on [widgetView] shows [tooltip] in a popup
 * below it, [width] pixels wide (the dashboard's width; 0 sizes the popup to its text).
 */
class HandleRegistry(
    val context: Context,
    val widgetView: View,
    val width: Int,
    val tooltip: String?
) {
    var popup: PopupWindow? = null

    /** The tooltip as a sheet anchored to the widget view (the image widget shows it on a tap). */
    val buildConfig: BottomSheetBuilder = BottomSheetBuilder().apply {
        anchorView = widgetView
        title = tooltip
    }

    var isOpen: Boolean = false
    var isShowing: Boolean = false

    /** The sheet showing the tooltip; setting one marks the tooltip open and shown, null closed. */
    var sheet: Any? = null
        set(value) {
            field = value
            isOpen = value != null
            isShowing = value != null
        }

    init {
        widgetView.setOnLongClickListener {
            show()
            true
        }
    }

    fun show() {
        val text = TextView(context).apply {
            text = tooltip
            val padding = (8 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        val popupWidth = if (width > 0) width else ViewGroup.LayoutParams.WRAP_CONTENT
        popup = PopupWindow(text, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            elevation = 5f
            showAsDropDown(widgetView)
        }
    }
}
