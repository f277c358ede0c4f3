/*
 * Wires up the measure filter bottom sheet: finds its views, sets transitions and button handlers,
 * fills the operator spinner and registers itself with the bottom sheet state. currentValues is
 * the shared editing state. The presenter sets it after loading, OperatorSelectedListener resets
 * it on operator changes, the range and value callbacks here replace it, and
 * MeasureFilterClickListener reads it on apply. Both release paths, dismiss and the close button,
 * unhook the selector listeners and remove the bottom sheet registration.
 */
package globalfilter.ui

import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import adapter.LabelSpinnerAdapter
import bottomsheet.BottomSheetState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView
import com.salesforce.easdk.impl.ui.rangeselector.ValueSelectorView
import app.ui.binding.FlipperContainerBinding
import ui.input.RangeChangeListener
import ui.input.ValueChangeListener

internal class MeasureFilterSheet(
    val bottomSheetView: BottomSheetState,
    val presenter: MeasureFilterPresenter,
    isShowingHeader: Boolean): Releasable2, RangeChangeListener, ValueChangeListener
{

    // This is a one-shot flag: when true, the next OperatorSelectedListener callback skips
    // resetting currentValues and sets the flag back to false.
    var suppressSelection = false
    var currentValues: RangeSelectorValues? = null

    val measureBinding = (bottomSheetView.binding as FlipperContainerBinding).tcrmBottomSheetMeasure
    // Views are looked up lazily in the measure container and typed Any?, so callers cast them to
    // the widget type; the two selectors use !! and throw if their view is missing.
    val closeButton: Any? by lazy { measureBinding.container.findViewById(R.id.close_sheet_button) }
    val applyButton: Any? by lazy { measureBinding.container.findViewById(R.id.apply_button) }
    val titleView: Any? by lazy { measureBinding.container.findViewById(R.id.filter_title_view) }
    val mainFlipper: Any? by lazy { measureBinding.container.findViewById(R.id.filter_main_flipper) }
    val operatorSpinner: Any? by lazy { measureBinding.container.findViewById(R.id.operator_spinner) }
    val rangeFlipper: Any? by lazy { measureBinding.container.findViewById(R.id.range_flipper) }
    val rangeSelector: RangeSelectorView by lazy { measureBinding.container.findViewById<RangeSelectorView>(R.id.range_selector)!! }
    val valueSelector: ValueSelectorView by lazy { measureBinding.container.findViewById<ValueSelectorView>(R.id.value_selector)!! }

    init {
        val context = measureBinding.container.context
        (bottomSheetView.behavior as BottomSheetBehavior<*>).state = 3
        val openAnim = if (isShowingHeader) R.anim.float_modal_from_bottom else android.R.anim.fade_in
        val closeAnim = if (isShowingHeader) R.anim.float_modal_out_to_bottom else android.R.anim.fade_out
        bottomSheetView.setTransitions(1, openAnim, closeAnim)
        // The contains check keeps the sheet registered only once in the listeners, which dismiss
        // and the close click remove.
        if (!bottomSheetView.listeners.contains(this)) {
            bottomSheetView.listeners.add(this)
        }
        (mainFlipper as ViewFlipper).displayedChild = 0
        // Without a header, the close button is hidden and gets no click listener.
        if (isShowingHeader) {
            (closeButton as ImageView).setOnClickListener(MeasureFilterClickListener(this, MeasureFilterClickListener.CLOSE))
            (closeButton as ImageView).visibility = View.VISIBLE
        } else {
            (closeButton as ImageView).visibility = View.GONE
        }
        (applyButton as TextView).setOnClickListener(MeasureFilterClickListener(this, MeasureFilterClickListener.APPLY))
        // Spinner positions are turned into operators with byOrdinal and set from
        // operator.ordinal, so the label order has to follow the operator ordinal order.
        val labels = MeasureFilterOperator.getLabels()
        (operatorSpinner as Spinner).adapter = LabelSpinnerAdapter(context, android.R.layout.simple_spinner_item, labels)
        (operatorSpinner as Spinner).onItemSelectedListener = OperatorSelectedListener(this)
        rangeSelector.numDecimalDigits = 3
        valueSelector.numDecimalDigits = 3
    }

    // This is the same release as the close button, without setting transitions.
    override fun dismiss() {
        presenter.onSheetClosed()
        rangeSelector.listener = null
        valueSelector.listener = null
        bottomSheetView.listeners.remove(this)
    }

    // Both ends go through coerceInAvailableRange, and the range selector is then rebound with the
    // result so that its display matches the stored values. Nothing happens while currentValues is
    // null.
    override fun onValueRangeChanged(newMin: Float, newMax: Float) {
        if (currentValues != null) {
            val clampedMin = currentValues!!.coerceInAvailableRange(newMin)
            val clampedMax = currentValues!!.coerceInAvailableRange(newMax)
            val newvalues = currentValues!!.copy(clampedMin to clampedMax)
            rangeSelector.bindValues(newvalues)
            currentValues = newvalues
        }
    }

    // A single value is stored with both ends equal, the same shape OperatorSelectedListener uses
    // for single-value operators, and the value selector is rebound with it.
    override fun onValueChanged(newValue: Float) {
        if (currentValues != null) {
            val clamped = currentValues!!.coerceInAvailableRange(newValue)
            val newValues = currentValues!!.copy(clamped to clamped)
            valueSelector.bindValues(newValues)
            currentValues = newValues
        }
    }
}
