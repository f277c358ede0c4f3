/*
 * Base for text-only table cells, where subclasses supply the TextView. bindText copies the
 * content's text, color, size, gravity, typeface and line limit onto it. Selected cells get white
 * text in place of the content color.
 */
package app.table.cell

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.salesforce.easdk.impl.data.table.TextCellContentInterface

abstract class TextCellView(context: Context, attrs: AttributeSet?) : TableCellView(context, attrs) {
    abstract val textView: TextView
    fun bindText(content: TextCellContentInterface, isSelected: Boolean) {
        textView.apply {
            setText(content.displayValue)
            val textColor: Int
            if (isSelected) {
                textColor = Color.WHITE
            } else {
                textColor = content.contentColor
            }
            setTextColor(textColor)
            // The one-argument setTextSize reads the value as scaled pixels.
            setTextSize(content.textSize.toFloat())
            setGravity(content.gravity)
            setTypeface(content.typeface)
            setMaxLines(content.maxNumOfLines)
        }
    }
}
