// Stands in for Material's BottomSheetDialog.EdgeToEdgeCallback, which the served library keeps
// private: while the sheet's top lies under the status bar, the sheet is padded by the part of the
// top inset it covers, so its content stays below the bar.
package sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InsetsCallback(private val bottomSheet: View?, insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
    private var window: Window? = null

    fun setWindow(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    private fun setPaddingForPosition(sheet: View) {
        val top = if (sheet.top < topInset) topInset - sheet.top else 0
        if (sheet.paddingTop != top) {
            sheet.setPadding(sheet.paddingLeft, top, sheet.paddingRight, sheet.paddingBottom)
        }
    }
}
