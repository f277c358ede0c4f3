/*
 * A compound view that edits a range with a min field, a max field, a two-thumb slider and labels
 * for the absolute bounds. It starts disabled and is enabled by bindValues. A slider drag writes
 * both thumb values into the fields and, only for user drags, tells the listener. Typed values are
 * reported when onFocusLost is called. An empty or unreadable field is sent as a sentinel, not a
 * number.
 */
package com.salesforce.easdk.impl.ui.rangeselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.VisibleForTesting
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import androidx.databinding.DataBindingUtil
import app.ui.binding.RangeSliderFieldsBinding
import com.salesforce.easdk.R
import app.scripting.WeakValueProperty
import app.util3.formatDecimal
import ui.input.DecimalInputLayout
import ui.input.RangeChangeListener

class RangeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DecimalInputLayout(context, attrs) {

    @VisibleForTesting
    val binding: RangeSliderFieldsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcrm_include_range_selector, this, true)
    var listener: RangeChangeListener? by WeakValueProperty(null)

    init {
        isEnabled = false
        // The formatter reads numDecimalDigits at each call, so a later change to the digit count
        // still takes effect.
        binding.rangeSlider.setLabelFormatter { value: Float -> formatDecimal(value, numDecimalDigits) }
        setupEditTextListener(binding.minInput)
        setupEditTextListener(binding.maxInput)
        // A drag shows the thumbs' values in the fields and hands the range on.
        binding.rangeSlider.addOnChangeListener { slider, _, fromUser ->
            binding.minInput.setText(formatDecimal(slider.values[0], numDecimalDigits))
            binding.maxInput.setText(formatDecimal(slider.values[1], numDecimalDigits))
            // Values set in code, as in bindValues, also fire this listener. The fromUser check
            // keeps them from being reported back.
            if (fromUser) listener?.onValueRangeChanged(slider.values[0], slider.values[1])
        }
    }

    override fun onFocusLost() {
        // An empty min field gives Float.MIN_VALUE, and an empty max gives Float.MAX_VALUE, which
        // the dialog reads as "use the default bound".
        val minValue = binding.minInput.text.toString().toFloatOrNull() ?: Float.MIN_VALUE
        val maxValue = binding.maxInput.text.toString().toFloatOrNull() ?: Float.MAX_VALUE
        listener?.onValueRangeChanged(minValue, maxValue)
    }

    /**
     * For example, an absolute range of 0 to 100 with effective values 10 and 40 gives fields
     * showing 10 and 40, and a slider from 0 to 100 with its thumbs at 10 and 40. The slider's
     * bounds are set before its thumbs, so the thumbs are placed within the new range.
     */
    fun bindValues(values: RangeSelectorValues) {
        isEnabled = true
        binding.run {
            minInput.setText(formatDecimal(values.effectiveMinValue, numDecimalDigits))
            maxInput.setText(formatDecimal(values.effectiveMaxValue, numDecimalDigits))

            rangeSlider.run {
                valueFrom = values.absoluteRange.first.toFloat()
                valueTo = values.absoluteRange.second.toFloat()
                this.values = listOf(values.effectiveMinValue, values.effectiveMaxValue)
            }
            minLabel.text = formatDecimal(values.absoluteRange.first.toFloat(), numDecimalDigits)
            maxLabel.text = formatDecimal(values.absoluteRange.second.toFloat(), numDecimalDigits)
        }
    }

    /**
     * Enabling or disabling the layout applies the same state to both fields and the slider.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            minInput.isEnabled = enabled
            maxInput.isEnabled = enabled
            rangeSlider.isEnabled = enabled
        }
    }
}
