package app.nav

import android.graphics.drawable.Drawable
import app.filter.ui.FilterGridView
import app.filter.ui.FilterItemStyle
import app.widget.WidgetView

// The global filter grid's item look, under the names the picker adapter reads it by.

/** The item's corner radius in pixels (FilterWidget converts it from the definition). */
internal val FilterItemStyle.borderEdges: Int
    get() = borderRadius

/** The color of an item's second line, which shows the filter's values. */
internal val FilterItemStyle.subtitleColor: String?
    get() = valueColor

/** A filled, bordered, rounded background for one item of the grid. */
@Suppress("UnusedReceiverParameter")
internal fun FilterGridView.createBackground(fillColor: Int, borderColor: Int, borderWidth: Int, cornerRadius: Int): Drawable =
    WidgetView.createBackground(fillColor, borderColor, borderWidth, cornerRadius)
