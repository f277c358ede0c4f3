/*
 * Shows the builder's message in a PopupWindow below or above its anchor view. The builder's dp
 * settings are scaled by the screen density. The popup is built once, at construction; show()
 * reads the anchor, style, position and timeout when it is called.
 */
package sheet

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper

/** A popup showing the builder's message next to its anchor view. */
class BottomSheetDialog(context: Context, private val builder: BottomSheetBuilder) {
    private val themed: Context = if (builder.styleRes != 0) ContextThemeWrapper(context, builder.styleRes) else context
    private val density = context.resources.displayMetrics.density

    val content: TextView = TextView(themed).apply {
        text = builder.systemBarAppearance
        val padding = (12 * density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isOutsideTouchable = builder.isDismissible
        isFocusable = builder.isDismissible
        setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        elevation = builder.shadowElevation * density
    }

    val isShowing: Boolean get() = popup.isShowing

    fun show() {
        val anchor = requireNotNull(builder.anchorView) { "A sheet needs an anchor view" }
        if (builder.sheetStyle == SheetStyle.DEFAULT) content.setOnClickListener { dismiss() }
        val offset = (builder.peekHeight * density).toInt()
        if (builder.sheetPosition == SheetPosition.BOTTOM) {
            popup.showAsDropDown(anchor, 0, offset, Gravity.START)
        } else {
            // Measuring with spec 0 (UNSPECIFIED) gives the message's natural height before the
            // popup has laid it out.
            content.measure(0, 0)
            // For example, a 48 px anchor, 40 px of content and a peekHeight of 4 dp at density 2
            // give -(48 + 40 + 8) = -96. The popup's bottom then sits 8 px above the anchor's top.
            popup.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight + offset), Gravity.START)
        }
        if (builder.timeout > 0) content.postDelayed({ dismiss() }, builder.timeout)
    }

    fun dismiss() {
        // This guard makes a timed dismiss after a manual close, or a repeated call, do nothing.
        if (popup.isShowing) popup.dismiss()
    }

    /** Closes the popup showing the given content. */
    fun close(content: Any?) {
        if (content == null || content === this.content) dismiss()
    }
}
