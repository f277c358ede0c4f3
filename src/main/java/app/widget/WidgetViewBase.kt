package app.widget

import android.content.Context

/**
 * The view of a widget that shows and hides with its page (the repeater): [presenter] is its
 * presenter when that is a BaseWidgetView.
 */
abstract class WidgetViewBase(context: Context, val readOnly: Boolean, presenter: Any?) :
    WidgetView(context, presenter as? BaseWidgetView) {

    abstract fun onHidden()

    abstract fun onShown()
}
