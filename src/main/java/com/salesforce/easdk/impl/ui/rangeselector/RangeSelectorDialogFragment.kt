/*
 * A dialog for picking a minimum and maximum inside an available range, passed in as
 * RangeSelectorValues through navigation arguments. The values go to a RangeSelectorView, which
 * reports each user change back through onValueRangeChanged. The dialog coerces those values into
 * the available range, binds them again and stores them. The menu action sends the stored range,
 * or the default bounds, to the nearest ancestor that implements ValueChangeListener. That
 * ancestor is found in onAttach, which throws if there is none.
 */
package com.salesforce.easdk.impl.ui.rangeselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import dialog.BaseDialogFragment as ClickListener
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import app.ui.binding.RangeSelectorBinding as TcrmDialogRangeSelectorBinding
import app.scripting.ViewBindingProperty
import drawables.getDrawableCompat
import ui.input.RangeChangeListener
import ui.input.RangeSelectorDialogArgs
import ui.input.ValueChangeListener

/**
 * The containing fragment is required to implement [ValueChangeListener].
 */
class RangeSelectorDialogFragment: ClickListener(), RangeChangeListener {
    companion object

    internal val args = navArgs<RangeSelectorDialogArgs>()

    private var callback: ValueChangeListener? = null
    /**
     * The values are read from the arguments once, on first use, and then kept as the base for
     * every rebind.
     */
    private val absoluteValues: RangeSelectorValues by lazy { args.value.values }

    /**
     * Triggered when the selected range changes and stores the new range
     * selection. Values are coerced into the available range.
     *
     * @param floatMin the selected range minimum
     * @param floatMax the selected range maximum
     */
    override fun onValueRangeChanged(floatMin: Float, floatMax: Float) {
        // Each bound is coerced on its own, so the field display and the stored selection stay
        // inside the available range.
        val range = absoluteValues.coerceInAvailableRange(floatMin) to absoluteValues.coerceInAvailableRange(floatMax)
        // Binding again writes the coerced values back into the fields and slider, replacing
        // whatever the user typed.
        binding.rangeSelector.bindValues(absoluteValues.copy(range))
        selectedRange = range
    }

    /**
     * Stays null until the user changes something, and then the menu action falls back to the
     * effective bounds.
     */
    private var selectedRange: Pair<Float, Float>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        //walk up the fragment hierarchy and take the first listener
        callback = generateSequence(parentFragment) { it.parentFragment }
            .filterIsInstance<ValueChangeListener>()
            .firstOrNull() ?: throw IllegalStateException("Can not find callback for range selector dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tcrm_dialog_range_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.run {
            title = args.value.title ?: getString(R.string.tcrm_a11y_range_selector_title)
            navigationIcon = requireContext().getDrawableCompat(R.drawable.applib_ic_cross_24dp)
            setNavigationOnClickListener { dismiss() }
            inflateMenu(R.menu.tcrm_menu_range_selector)
            setOnMenuItemClickListener { _ ->
                val rangeMin = selectedRange?.first?.takeIf { it != Float.MIN_VALUE } ?: absoluteValues.effectiveMinValue
                val rangeMax = selectedRange?.second?.takeIf { it != Float.MAX_VALUE } ?: absoluteValues.effectiveMaxValue
                callback?.onRangeChanged(rangeMin, rangeMax)
                true
            }
        }
        binding.rangeSelector.run {
            numDecimalDigits = args.value.numDecimalDigits
            bindValues(absoluteValues)
            // The dialog is registered after the first bind, so only later edits reach it.
            listener = this@RangeSelectorDialogFragment
        }
    }

    private val binding: TcrmDialogRangeSelectorBinding by ViewBindingProperty()
}
