package dashboard.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.selection.InteractionWidget
import app.widget.BaseWidgetView
import app.widget.WidgetView
import repeater2.WidgetTag

/**
 * The text cell of a repeater card at [row] and [column]: its text, and a tap passed to [listener]
 * when the cell is [clickable] and has one (as NumberCell does), else to the dashboard.
 */
class TextCell(
    context: Context,
    val row: Int,
    val column: Int,
    presenter: BaseWidgetView?,
    val interaction: InteractionWidget?,
    private val clickable: Boolean
) : WidgetView(context, presenter), WidgetTag {

    /** The cell's views: its text and its border. */
    class Views(val textView: TextView, val border: View)

    val binding = Views(TextView(context), View(context))

    var listener: View.OnClickListener? = null

    private val content = FrameLayout(context).apply {
        addView(binding.textView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(binding.border, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    init {
        addView(content)
    }

    override fun getBorderFromBinding(): View = binding.border

    override fun getContentView(): View = content

    fun setText(text: CharSequence?) {
        binding.textView.text = text
    }

    override fun onClick(v: View) {
        val listener = listener
        if (clickable && listener != null) listener.onClick(v) else super.onClick(v)
    }
}
