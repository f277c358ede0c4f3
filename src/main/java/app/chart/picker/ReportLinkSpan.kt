/*
 * ClickableSpan whose constructor fixes its kind: built from an OAReportFragment (kind 0) it calls
 * onLinkClicked on that fragment's view model and draws without underline; built from a LinkTarget
 * (kind 1) it keeps ClickableSpan's default drawing.
 */
package app.chart.picker

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment
import link.LinkTarget

class ReportLinkSpan private constructor(
    val kind: Int,
    val target: Any
) : ClickableSpan() {

    constructor(target: LinkTarget) : this(1, target)

    constructor(fragment: OAReportFragment) : this(0, fragment)

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                (target as OAReportFragment).reportViewModel.onLinkClicked()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // Skipping super also skips the link color, so kind 0 text keeps its own paint
                // color.
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
            }
        }
    }
}
