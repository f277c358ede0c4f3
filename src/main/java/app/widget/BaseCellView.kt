package app.widget

import android.content.Context

/**
 * The view of a chart or table widget, with the two actions such a widget offers on the dashboard:
 * expanding it and opening record actions for it. A read-only view (in the lens or full screen)
 * has no presenter to act on.
 */
abstract class BaseCellView(context: Context, val readOnly: Boolean, presenter: BaseWidgetView?) :
    WidgetView(context, presenter) {

    /** Opens the widget full screen. */
    abstract fun onRefreshRequested()

    /** Makes the widget the source of record actions. */
    abstract fun onActionRequested()
}
