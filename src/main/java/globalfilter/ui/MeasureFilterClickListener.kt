/*
 * Handles taps on the measure filter sheet's close and apply buttons, using the action code the
 * sheet passes when it builds each listener. Closing releases the sheet's links to its presenter,
 * selectors and bottom sheet. Applying reads the sheet's currentValues under the operator picked
 * in the spinner, publishes them as a measure global filter and hides the sheet.
 */
package globalfilter.ui

import android.view.View
import android.widget.Spinner
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator
import com.salesforce.easdk.R

internal class MeasureFilterClickListener(
    private val sheet: MeasureFilterSheet,
    private val action: Int
): View.OnClickListener {
    companion object {
        const val CLOSE = 0
        const val APPLY = 1
    }

    override fun onClick(p0: View?) {
        when (action) {
            // These are the same release steps as MeasureFilterSheet.dismiss, preceded by the
            // closing transitions; clearing both selector listeners stops further value callbacks
            // into the sheet.
            CLOSE -> {
                // Set the closing transitions, then release the sheet
                sheet.bottomSheetView.setTransitions(0, R.anim.analytics_slide_in_left, R.anim.analytics_slide_out_right)
                sheet.presenter.onSheetClosed()
                sheet.rangeSelector.listener = null
                sheet.valueSelector.listener = null
                sheet.bottomSheetView.listeners.remove(sheet)
            }
            else -> {
                // APPLY case & default
                if (sheet == sheet.rangeSelector.listener) {
                    // Only the selector that OperatorSelectedListener wired to the sheet gets
                    // onFocusLost, and it gets it before currentValues is read below.
                    sheet.rangeSelector.onFocusLost()
                } else if (sheet == sheet.valueSelector.listener) {
                    sheet.valueSelector.onFocusLost()
                }

                val operator = MeasureFilterOperator.byOrdinal((sheet.operatorSpinner as Spinner).selectedItemPosition)
                // The spinner position is turned back into an operator by ordinal, and values is
                // null only when currentValues is null; e.g. with effective values 10 and 50,
                // Between gives [10, 50], a single-value operator gives [10], and IsNull or
                // IsNotNull give an empty list.
                var values: List<Float>? = when (operator) {
                    MeasureFilterOperator.Between -> {
                        sheet.currentValues?.let {
                            listOf(it.effectiveMinValue, it.effectiveMaxValue)
                        }
                    }
                    MeasureFilterOperator.Equals,
                    MeasureFilterOperator.NotEquals,
                    MeasureFilterOperator.GreaterThan,
                    MeasureFilterOperator.GreaterThanOrEqual,
                    MeasureFilterOperator.LesserThan,
                    MeasureFilterOperator.LesserThanOrEqual -> {
                        sheet.currentValues?.let {
                            listOf(it.effectiveMinValue)
                        }
                    }
                    MeasureFilterOperator.IsNull,
                    MeasureFilterOperator.IsNotNull -> {
                        emptyList()
                    }
                }
                // With no currentValues nothing is published and the sheet stays open. The values
                // are wrapped in one more list, so Between 10 to 50 goes out as [[10, 50]]. A null
                // widgetPublisher skips the update, but the sheet still hides.
                if (values != null) {
                    sheet.presenter.widgetPublisher?.updateGlobalFilterForMeasure(sheet.presenter.filterItem.jsFilterItem, operator.operator.code, listOf(values))
                    sheet.bottomSheetView.hide()
                }
            }
        }
    }
}
