/*
 * Records at construction whether a WidgetView is a FilterWidget, without keeping the widget.
 */
package app.events2

import app.filter.ui.FilterWidget
import app.widget.WidgetView

class WidgetTypeCheck(widget: WidgetView) {

    val isFilterWidget = widget is FilterWidget
}
