// Stands in for Material's BottomSheetDialog as the app's click listener reaches it: the served
// dialog keeps its cancelable and close-on-touch-outside state private. This one is the served
// dialog with that state reachable: whether it can be cancelled, whether the theme's
// windowCloseOnTouchOutside was read yet, and its value; the sheet's frame and the inset callback
// set on the sheet.
package app.ui.accessibility

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import sheet.InsetsCallback

open class BottomSheetDialogBase(context: Context, theme: Int = 0) : BottomSheetDialog(context, theme) {
    var disableWindowSizeAnimation = true
    var hdrThresholdYAutoEnabled = false
    var closeOnTouchOutsideEnabled = true
    var edgeCallback: InsetsCallback? = null

    /** The frame that holds the sheet, once the content is set. */
    val container: FrameLayout?
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        disableWindowSizeAnimation = cancelable
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        closeOnTouchOutsideEnabled = cancel
        hdrThresholdYAutoEnabled = true
    }
}
