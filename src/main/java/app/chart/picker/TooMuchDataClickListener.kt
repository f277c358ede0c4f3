/*
 * On click, configures a BottomSheetBuilder anchored to the clicked view at the bottom,
 * non-dismissible and carrying the chart_too_much_data text, then builds it and shows a
 * BottomSheetDialog from it.
 */
package app.chart.picker

import com.salesforce.easdk.R

import android.view.View
import sheet.BottomSheetBuilder
import sheet.BottomSheetDialog
import sheet.SheetPosition
import sheet.SheetStyle

class TooMuchDataClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = BottomSheetBuilder()
        builder.checkNotBuilt()
        builder.anchorView = view
        builder.sheetPosition = SheetPosition.BOTTOM
        builder.checkNotBuilt()
        builder.peekHeight = 6
        builder.timeout = -1L
        // Resolved from the clicked view's context on each click, so it follows the current
        // resources.
        val message = view.context.getString(R.string.chart_too_much_data)
        builder.checkNotBuilt()
        builder.systemBarAppearance = message
        builder.checkNotBuilt()
        builder.isDismissible = false
        builder.checkNotBuilt()
        builder.sheetStyle = SheetStyle.DEFAULT
        builder.checkNotBuilt()
        builder.shadowElevation = 0
        builder.styleRes = 2132017715
        builder.build()
        BottomSheetDialog(view.context, builder).show()
    }
}
