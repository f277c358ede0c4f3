/*
 * Reacts to spinner selections by showing the value widget that fits the operator, and connects
 * only that selector to the MeasureFilterView. Unless onItemUpdated has set suppressSpinner, it
 * also resets selectedValues to a default taken from the available range and binds it to the
 * visible selector.
 */
package app.explorer.filter

import android.view.View
import android.widget.AdapterView
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator

/**
 * Listener for changes to selected operators for a measure filter.
 *
 * @param ref The parent view.
 */
class OperatorSelectedListener(
    val ref: MeasureFilterView
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val op = MeasureFilterOperator.byOrdinal(position)
        // pos picks the valueFlipper child: 0 for Between, 1 for the single-value operators and 2
        // for the null checks.
        var pos: Int? = null
        // Both listeners are cleared first, so at most one selector reports to ref at a time.
        ref.rangeSelector.listener = null
        ref.valueSelector.listener = null
        when (op) {
            MeasureFilterOperator.IsNull, MeasureFilterOperator.IsNotNull -> {
                pos = 2
            }
            MeasureFilterOperator.Between -> {
                pos = 0
                ref.rangeSelector.listener = ref
            }
            MeasureFilterOperator.Equals,
            MeasureFilterOperator.NotEquals,
            MeasureFilterOperator.GreaterThan,
            MeasureFilterOperator.GreaterThanOrEqual,
            MeasureFilterOperator.LesserThan,
            MeasureFilterOperator.LesserThanOrEqual -> {
                pos = 1
                ref.valueSelector.listener = ref
            }
        }
        ref.valueFlipper.displayedChild = pos!!

        // The flag covers just one callback, so a later choice by the user resets the values as
        // usual.
        if (ref.suppressSpinner) {
            ref.suppressSpinner = false
            return
        }

        // With an available range of 0 to 100, Between and the null checks store 0 to 100, the
        // equals and greater-than group stores 0 to 0, and the lesser-than group stores 100 to
        // 100. A null selectedValues stays null.
        ref.selectedValues = ref.selectedValues?.run {
            when (op) {
                MeasureFilterOperator.IsNull, MeasureFilterOperator.IsNotNull -> {
                    copy(availableRange)
                }
                MeasureFilterOperator.Between -> {
                    copy(availableRange).also { ref.rangeSelector.bindValues(it) }
                }
                MeasureFilterOperator.Equals,
                MeasureFilterOperator.NotEquals,
                MeasureFilterOperator.GreaterThan,
                MeasureFilterOperator.GreaterThanOrEqual -> {
                    copy(availableRange.first to availableRange.first).also { ref.valueSelector.bindValues(it) }
                }
                MeasureFilterOperator.LesserThan,
                MeasureFilterOperator.LesserThanOrEqual -> {
                    copy(availableRange.second to availableRange.second).also { ref.valueSelector.bindValues(it) }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
