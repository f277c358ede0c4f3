/*
 * A padded row that inflates a switcher layout with title, content, lock and caret views. bindRow
 * fills the row with text, colors and a click listener.
 */
package com.salesforce.easdk.impl.ui.common

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.salesforce.easdk.R

internal class SingleRowWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    val title: TextView
    val content: TextView
    val lock: ImageView
    val downCaret: ImageView

    init {
        View.inflate(context, R.layout.i_switcher_row, this)
        // The non-null assertions make construction fail if the layout is missing any of these
        // ids.
        title = findViewById<TextView>(R.id.title)!!
        content = findViewById<TextView>(R.id.name)!!
        lock = findViewById<ImageView>(R.id.lock)!!
        downCaret = findViewById<ImageView>(R.id.down_caret)!!
        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.margin_150)
        // Only horizontal padding is applied; DEFAULT_FLAGS, which is zero, is used as the top and
        // bottom padding.
        setPadding(horizontalPadding, DEFAULT_FLAGS, horizontalPadding, DEFAULT_FLAGS)
    }

    fun bindRow(
        titleString: String, contentString: String, titleColor: Int,
        contentColor: Int, onClickListener: OnClickListener
    ) {
        title.text = titleString
        content.text = contentString
        // An empty title hides the title view, while the content view stays visible even when its
        // text is empty.
        title.visibility =
            if (titleString.isEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        // Each bind hides the lock and shows the caret, whatever their earlier state was.
        lock.visibility = GONE
        downCaret.visibility = VISIBLE
        title.setTextColor(titleColor)
        // The caret is tinted with the title color, so the two match.
        downCaret.setColorFilter(titleColor, PorterDuff.Mode.SRC_ATOP)
        content.setTextColor(contentColor)
        setOnClickListener(onClickListener)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
