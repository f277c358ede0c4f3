package app.nav

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.filter.ui.FilterGridView
import app.filter.ui.FilterItemStyle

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
    GradientDrawable().apply {
        setColor(fillColor)
        setStroke(borderWidth, borderColor)
        this.cornerRadius = cornerRadius.toFloat()
    }
