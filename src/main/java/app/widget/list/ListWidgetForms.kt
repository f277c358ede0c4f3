package app.widget.list

import android.view.View
import app.widget.BaseWidgetView
import app.widget.WidgetView
import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView

// The inline list adapter's tint under the names the list widget sets it by.

/** The background colour the list's rows are tinted with. */
var ListSelectorAdapter.tintColor: Int
    get() = backgroundColor
    set(value) {
        backgroundColor = value
    }

/** Whether the list's rows are tinted with tintColor. */
var ListSelectorAdapter.tinted: Boolean
    get() = hasBackgroundColor
    set(value) {
        hasBackgroundColor = value
    }

/** Draws the widget's background and border on [view] again, once the list widget has rebound it. */
internal fun BaseWidgetView.refreshWidgetView(view: WidgetView?) = applyBackground(view)

/** The one-row form of the list: its title and summary, tapped to open the list. */
internal fun SingleRowWidgetView.bind(title: String, content: String, titleColor: Int, contentColor: Int, listener: View.OnClickListener) =
    bindRow(title, content, titleColor, contentColor, listener)
