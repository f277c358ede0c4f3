package richtextui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import colors.parseColor

/**
 * Makes a run of rich text a link: a tap hands [link] to [handler]; the run keeps its own
 * [color] when it has one that parses, the link colour otherwise.
 */
class ClickSpan(
    private val handler: ClickHandler,
    private val link: String,
    private val color: String,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        handler.onLinkClicked(link)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        parseColor(color)?.let { ds.color = it }
    }
}
