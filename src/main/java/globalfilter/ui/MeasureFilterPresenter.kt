/*
 * Loads a measure global filter's available and selected range from the runtime and shows them in
 * a MeasureFilterSheet, which it creates on construction. After loading, it fills the sheet on the
 * main thread: the title, the operator, currentValues and the selector that fits the operator. It
 * then switches the sheet's main flipper away from its initial child. MeasureFilterClickListener
 * reads filterItem and widgetPublisher back from here to publish the user's choice.
 */
package globalfilter.ui

import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import app.dashboard3.DashboardController
import app.filter.ui.FilterWidget
import app.shared.FilterPresenterBase
import bottomsheet.BottomSheetState
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MeasureFilterPresenter(
    val filterItem: GlobalFilterItem,
    userActionsListener: DashboardController,
    bottomSheetView: BottomSheetState,
    isShowingHeader: Boolean)
: FilterPresenterBase() {

    val sheet: MeasureFilterSheet = MeasureFilterSheet(bottomSheetView, this, isShowingHeader)
    /**
     * This is taken from the dashboard's current filter widget when there is one and is null
     * otherwise, in which case applying the filter publishes nothing.
     */
    val widgetPublisher: JSRuntimeWidgetPublisher? = (userActionsListener.filterState?.widget as FilterWidget?)?.publisher

    override suspend fun loadAndApply() {
        val measureRange = GlobalFilterRuntimeHelper.getInstance().getMeasureRangeForFilter(filterItem.jsFilterItem)
        val selectedRange = GlobalFilterRuntimeHelper.getInstance().getMeasureFilterRangeValues(filterItem.jsFilterItem)

        // Without an available range that has both ends, nothing is shown and the sheet keeps the
        // flipper child set in its init; a missing selected range or a missing end is passed on as
        // null.
        if (measureRange != null && measureRange.min != null && measureRange.max != null) {
            // available range
            val availableMin = measureRange.min!!.toFloat()
            val availableMax = measureRange.max!!.toFloat()

            // selected range
            var selectedMin = selectedRange?.min?.toFloat()
            var selectedMax = selectedRange?.max?.toFloat()

            // The operator comes from the filter item's stored code, and the selected bounds are
            // combined with the available bounds into the values the sheet edits.
            val operator = MeasureFilterOperator.byCode(filterItem.operator)
            val values = RangeSelectorValues.createForMeasureFilter(operator, availableMin, availableMax, selectedMin, selectedMax)

            withContext(Dispatchers.Main) {
                (sheet.titleView as TextView).text = filterItem.label
                (sheet.mainFlipper as ViewFlipper).displayedChild = 1
                // The flag is set just before the spinner selection. The OperatorSelectedListener
                // callback that follows then wires the selectors and the flipper but keeps the
                // loaded currentValues instead of resetting them to defaults, and it clears the
                // flag.
                sheet.suppressSelection = true

                (sheet.operatorSpinner as Spinner).setSelection(operator.ordinal)
                sheet.currentValues = values
                // Only the selector for the operator's shape is bound; IsNull and IsNotNull have
                // no value to show.
                when (operator) {
                    MeasureFilterOperator.Between -> {
                        sheet.rangeSelector.bindValues(values)
                    }
                    MeasureFilterOperator.IsNull,
                    MeasureFilterOperator.IsNotNull -> {}
                    MeasureFilterOperator.Equals,
                    MeasureFilterOperator.NotEquals,
                    MeasureFilterOperator.GreaterThan,
                    MeasureFilterOperator.GreaterThanOrEqual,
                    MeasureFilterOperator.LesserThan,
                    MeasureFilterOperator.LesserThanOrEqual -> {
                        sheet.valueSelector.bindValues(values)
                    }
                }
            }
        }
    }
}
