/*
 * Handles the cancel and apply buttons of a MeasureFilterView. Id 0 hides the keyboard and
 * dismisses the search. Any other id first commits the active selector's edit, then writes the
 * spinner's operator and the current values into the selected item and hands it to the panel.
 */
package app.explorer.filter

import android.view.View
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator

/**
 * Click listener for the measure filter buttons: 0 cancels, any other id applies the filter.
 */
class FilterClickListener(
    val ref: MeasureFilterView,
    val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                ref.hideKeyboard()
                ref.actionListener.dismissSearch()
            }
            else -> {
                // Only the selector that OperatorSelectedListener wired to ref is told to call
                // onFocusLost().
                if (ref == ref.rangeSelector.listener) {
                    ref.rangeSelector.onFocusLost()
                } else if (ref == ref.valueSelector.listener) {
                    ref.valueSelector.onFocusLost()
                }

                // Applying stops here when no values have been bound yet.
                val range = ref.selectedValues?.selectedRange ?: return
                // hideKeyboard also detaches both selectors' listeners, so it has to run after the
                // listener checks above.
                ref.hideKeyboard()

                val item = ref.selectedItem ?: return
                val selectedItem = item
                val op = MeasureFilterOperator.byOrdinal(ref.operatorSpinner.selectedItemPosition)
                selectedItem.operator = op.operator
                when (op) {
                    // The null checks carry no bounds, so both values are set to zero.
                    MeasureFilterOperator.IsNotNull, MeasureFilterOperator.IsNull -> item.updateValues(0.toFloat(), 0.toFloat())
                    else -> item.updateValues(range.first, range.second)
                }
                ref.actionListener.applyFilterItem(selectedItem)
            }
        }
    }
}
