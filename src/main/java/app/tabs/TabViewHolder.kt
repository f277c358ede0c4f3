/*
 * Binds one tab item's views and styles them. applyStyle takes a base style and an optional second
 * style. The second style overrides the text color and alone controls the background and border.
 * labelText and horizontalPadding are lazy values that TabAdapter reads when laying out the arrow
 * item.
 */
package app.tabs

import android.graphics.PorterDuff
import android.view.View
import databinding.TabItemBinding
import recycler.RecyclerHolder
import widget.WidgetStyle
import app.widget.WidgetView

class TabViewHolder(
    val binding: TabItemBinding,
    val listener: TabWidget,
) : RecyclerHolder(binding.root) {

    val labelText: Lazy<*> = lazy(TabHolderInitializer(this, 0))

    val horizontalPadding: Lazy<*> = lazy(TabHolderInitializer(this, 1))

    fun applyStyle(
        style: WidgetStyle,
        selectedStyle: WidgetStyle?,
    ) {
        val textColor = style.fontSize
        val binding = binding

        // A font size of 0 leaves the current text size in place.
        if(textColor != 0) {
            binding.labelText.setTextSize(textColor.toFloat())
        }

        val color = when {
            selectedStyle != null && selectedStyle.hasTextColor() -> {
                selectedStyle.textColor
            }

            style.hasTextColor() -> {
                style.textColor
            }

            else -> null
        }

        // When neither style has a text color, the label and the arrow keep their current colors.
        if(color != null) {
            val colorInt = color.toInt()
            binding.moreArrow.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)

            binding.labelText.setTextColor(colorInt)
        }

        // Background color
        if (selectedStyle == null) {
            // Without a second style the item becomes transparent and its border is hidden.
            itemView.setBackgroundColor(0)
            binding.tabBorder.visibility = View.GONE
            return
        }
        // When the second style has no background color, the current background stays.
        if (selectedStyle.hasBackgroundColor()) {
            itemView.setBackgroundColor(selectedStyle.backgroundColor)
        }

        WidgetView.applyBorder(selectedStyle, binding.tabBorder, 0)
    }
}
