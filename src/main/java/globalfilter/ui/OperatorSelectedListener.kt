/*
 * Reacts to operator spinner selections in the measure filter sheet. Each selection first rewires
 * the sheet: only the selector that fits the operator gets the sheet as its listener, and the
 * range flipper shows the range page, the single-value page or the empty page. Unless the sheet's
 * one-shot suppressSelection flag is set, it then resets currentValues to defaults drawn from the
 * available range and rebinds the visible selector.
 */
package globalfilter.ui

import android.view.View
import android.widget.AdapterView
import android.widget.ViewFlipper
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues

internal class OperatorSelectedListener(
    val sheet: MeasureFilterSheet
): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, p3: Long) {
        val operator = MeasureFilterOperator.byOrdinal(position)
        // temporarily turn off listeners
        sheet.rangeSelector.listener = null
        sheet.valueSelector.listener = null
        var values: RangeSelectorValues? = null

        when (operator) {
            MeasureFilterOperator.Between -> {
                sheet.rangeSelector.listener = sheet
                (sheet.rangeFlipper as ViewFlipper).displayedChild = 0
            }
            MeasureFilterOperator.IsNull,
            MeasureFilterOperator.IsNotNull -> {
                (sheet.rangeFlipper as ViewFlipper).displayedChild = 2
            }
            MeasureFilterOperator.Equals,
            MeasureFilterOperator.NotEquals,
            MeasureFilterOperator.GreaterThan,
            MeasureFilterOperator.GreaterThanOrEqual,
            MeasureFilterOperator.LesserThan,
            MeasureFilterOperator.LesserThanOrEqual -> {
                sheet.valueSelector.listener = sheet
                (sheet.rangeFlipper as ViewFlipper).displayedChild = 1
            }
        }

        // skip the rest when suppression is enabled
        if (sheet.suppressSelection) {
            // The presenter sets the flag around its own setSelection, so a freshly loaded
            // selection keeps its stored currentValues; the flag is consumed here.
            sheet.suppressSelection = false
            return
        }
        // These are the defaults for each operator. For an availableRange of 0f to 100f, Between
        // gets 0 to 100, Equals through GreaterThanOrEqual get 0 to 0, and LesserThan and
        // LesserThanOrEqual get 100 to 100. IsNull and IsNotNull also take the full range but bind
        // no selector.
        when (operator) {
            MeasureFilterOperator.Between -> {
                values = sheet.currentValues?.copy(sheet.currentValues!!.availableRange)
                if (values != null) {
                    sheet.rangeSelector.bindValues(values)
                }
            }
            MeasureFilterOperator.IsNull,
            MeasureFilterOperator.IsNotNull -> {
                values = sheet.currentValues?.copy(sheet.currentValues!!.availableRange)
            }
            MeasureFilterOperator.Equals,
            MeasureFilterOperator.NotEquals,
            MeasureFilterOperator.GreaterThan,
            MeasureFilterOperator.GreaterThanOrEqual -> {
                values = sheet.currentValues?.let { it.copy(it.availableRange.first to it.availableRange.first) }
                if (values != null) {
                    sheet.valueSelector.bindValues(values)
                }
            }
            MeasureFilterOperator.LesserThan,
            MeasureFilterOperator.LesserThanOrEqual -> {
                values = sheet.currentValues?.let { it.copy(it.availableRange.second to it.availableRange.second) }
                if (values != null) {
                    sheet.valueSelector.bindValues(values)
                }
            }
        }
        // If currentValues was null, every branch leaves values null, so currentValues stays null
        // and apply publishes nothing.
        sheet.currentValues = values
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
