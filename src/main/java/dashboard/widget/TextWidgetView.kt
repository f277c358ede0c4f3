package dashboard.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.selection.InteractionWidget
import app.widget.AnchoredPopup
import app.widget.BaseWidgetView
import app.widget.WidgetView

/**
 * The tile of a text widget: its (rich) text, cut short with an ellipsis when the tile is too
 * small. A tap on cut-short text shows the whole text in a popup ([AnchoredPopup]) within the
 * dashboard's visible area, which starts at [screenTop] and is [screenHeight] high; any other tap
 * runs the widget's interaction ([interaction]). [isPreview] tiles only show the text.
 */
class TextWidgetView(
    context: Context,
    private val screenTop: Int,
    private val screenHeight: Int,
    presenter: BaseWidgetView,
    private val interaction: InteractionWidget,
    private val isPreview: Boolean
) : WidgetView(context, presenter) {

    val textView = TextView(context).apply {
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
    }

    private val border = View(context)

    private val content = FrameLayout(context).apply {
        addView(textView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(border, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    init {
        addView(content)
    }

    override fun getBorderFromBinding(): View = border

    override fun getContentView(): View = content

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    /** True when the laid-out text ends in an ellipsis. */
    fun isTruncated(): Boolean {
        val layout = textView.layout ?: return false
        return layout.lineCount > 0 && layout.getEllipsisCount(layout.lineCount - 1) > 0
    }

    override fun onClick(v: View) {
        if (isPreview) return
        super.onClick(v)
        if (isTruncated()) {
            val full = TextView(context).apply {
                text = textView.text
                setTextColor(textView.currentTextColor)
                val padding = textView.paddingLeft + (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }
            AnchoredPopup(screenHeight + screenTop, screenTop, this, 0xFFFFFF).show(context, full, this)
        } else {
            interaction.refresh()
        }
    }
}
