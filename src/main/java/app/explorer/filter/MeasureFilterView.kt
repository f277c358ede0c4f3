/*
 * Inflates the measure filter layout into a flipper and wires its operator spinner, its range and
 * single-value selectors, and its cancel and apply buttons. onItemUpdated loads an item's operator
 * and bounds into the widgets and into the shared selectedValues. The selector callbacks then
 * replace selectedValues with adjusted copies, and FilterClickListener reads selectedItem and
 * selectedValues back when applying. OperatorSelectedListener switches the visible value widget
 * when the spinner changes. suppressSpinner lets onItemUpdated keep that listener from resetting
 * the values it has just bound.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.MeasureExplorerFilterItem
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView
import com.salesforce.easdk.impl.ui.rangeselector.ValueSelectorView
import ui.input.RangeChangeListener
import ui.input.ValueChangeListener

/**
 * Handles conversion of between the DTO ExplorerFilterItem and various filter widgets.
 */
class MeasureFilterView(
    val container: ViewFlipper,
    val actionListener: FilterPanel
) : RangeChangeListener, ValueChangeListener, FilterItemListener {

    /**
     * The item being edited. Both onItemUpdated and onItemRemoved set it, and the apply path reads
     * it.
     */
    var selectedItem: MeasureExplorerFilterItem? = null
    /**
     * Stays null until onItemUpdated runs. While it is null, the change callbacks and the apply
     * path do nothing.
     */
    var selectedValues: RangeSelectorValues? = null
    /**
     * Set just before a programmatic setSelection, so the next onItemSelected skips its value
     * reset.
     */
    var suppressSpinner = false
    /**
     * These lookups run on first access and search the container, so they only work after init has
     * inflated the layout. The !! throws if an id is absent.
     */
    val groupView by lazy<ViewGroup> { container.findViewById<ViewGroup>(R.id.oa_measure_filter_group)!! }
    val cancelButton by lazy<View> { container.findViewById<View>(R.id.oa_measure_filter_cancel_button)!! }
    val applyButton by lazy<View> { container.findViewById<View>(R.id.oa_measure_filter_apply_button)!! }
    val titleView by lazy<TextView> { container.findViewById<TextView>(R.id.oa_measure_filter_title_text)!! }
    val contentFlipper by lazy<ViewFlipper> { container.findViewById<ViewFlipper>(R.id.oa_measure_filter_flipper)!! }
    val operatorSpinner by lazy<Spinner> { container.findViewById<Spinner>(R.id.oa_measure_filter_operator_spinner)!! }
    val valueFlipper by lazy<ViewFlipper> { container.findViewById<ViewFlipper>(R.id.oa_measure_filter_value_flipper)!! }
    val rangeSelector by lazy<RangeSelectorView> { container.findViewById<RangeSelectorView>(R.id.oa_measure_filter_range_selector)!! }
    val valueSelector by lazy<ValueSelectorView> { container.findViewById<ValueSelectorView>(R.id.oa_measure_filter_value_selector)!! }
    val initialChildCount: Int

    init {
        // Index this view's layout will take in the container once inflated.
        initialChildCount = container.childCount
        val context: Context = container.context
        // Inflation has to come before the spinner and button setup below, because those
        // properties look their views up in the container.
        LayoutInflater.from(context).inflate(R.layout.oa_lens_measure_filter, container, true)

        operatorSpinner.adapter = OperatorSpinnerAdapter(context, android.R.layout.simple_spinner_item, MeasureFilterOperator.labels)
        operatorSpinner.setOnItemSelectedListener(OperatorSelectedListener(this))

        // Id 0 takes the cancel path in FilterClickListener, and 1 takes the apply path.
        cancelButton.setOnClickListener(FilterClickListener(this, 0))
        applyButton.setOnClickListener(FilterClickListener(this, 1))
    }

    override fun onValueRangeChanged(value: Float, value2: Float) {
        val values = selectedValues ?: return
        // Each end passes through coerceInAvailableRange on its own. The adjusted pair is then
        // bound back to the selector, so the widget shows what is stored.
        val min = values.coerceInAvailableRange(value)
        val max = values.coerceInAvailableRange(value2)
        val newValues = values.copy(min to max)
        rangeSelector.bindValues(newValues)
        selectedValues = newValues
    }

    override fun onValueChanged(value: Float) {
        val values = selectedValues ?: return
        val newVal = values.coerceInAvailableRange(value)
        // A single value is stored as a pair with equal ends.
        val newVals = values.copy(newVal to newVal)
        valueSelector.bindValues(newVals)
        selectedValues = newVals
    }

    override fun onItemUpdated(item: ExplorerFilterItem, existing: Boolean) {
        val item = item as MeasureExplorerFilterItem
        selectedItem = item

        val op = MeasureFilterOperator.convert(item.operator)
        // Suppression is set when the spinner is not laid out yet or its position is about to
        // change. In either case onItemSelected can still fire and would otherwise overwrite the
        // values bound below.
        suppressSpinner = !operatorSpinner.isLaidOut || operatorSpinner.selectedItemPosition != op.ordinal
        operatorSpinner.setSelection(op.ordinal)
        // Existing items keep their stored min and max. New items pass null for both.
        val values = RangeSelectorValues.createForMeasureFilter(
            op,
            item.absoluteMin.toFloat(),
            item.absoluteMax.toFloat(),
            if (existing) item.min.toFloat() else null,
            if (existing) item.max.toFloat() else null
        )

        // The null operators bind no widget. Between uses the two-ended selector, and every other
        // operator uses the single-value one.
        when (op) {
            MeasureFilterOperator.IsNull, MeasureFilterOperator.IsNotNull -> Unit
            MeasureFilterOperator.Between -> rangeSelector.bindValues(values)
            MeasureFilterOperator.Equals,
            MeasureFilterOperator.NotEquals,
            MeasureFilterOperator.GreaterThan,
            MeasureFilterOperator.GreaterThanOrEqual,
            MeasureFilterOperator.LesserThan,
            MeasureFilterOperator.LesserThanOrEqual -> valueSelector.bindValues(values)
        }

        selectedValues = values
        // Child 1 shows the editor; onItemRemoved switches back to child 0.
        contentFlipper.displayedChild = 1
        titleView.requestFocus()
    }

    override fun onItemRemoved(item: ExplorerFilterItem) {
        val item = item as MeasureExplorerFilterItem
        selectedItem = item
        titleView.text = item.displayName
        contentFlipper.displayedChild = 0

        // The fade animations are set only for this one switch and cleared right after, so other
        // changes to the selector flipper stay instant.
        val selectorFlipper = actionListener.getSelector().flipper
        selectorFlipper.setInAnimation(selectorFlipper.context, R.anim.oa_fade_in)
        selectorFlipper.setOutAnimation(selectorFlipper.context, R.anim.oa_fade_out)
        selectorFlipper.displayedChild = initialChildCount
        selectorFlipper.setInAnimation(null)
        selectorFlipper.setOutAnimation(null)
    }

    fun hideKeyboard() {
        // Detaching both listeners stops value callbacks into this view. OperatorSelectedListener
        // attaches one again on the next selection.
        rangeSelector.listener = null
        valueSelector.listener = null

        // Acts only when a child of the container holds focus, and uses that child's window token.
        container.focusedChild?.let {
            val m = container.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            m?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
