/*
 * The single-value counterpart of the range view, with one text field, a slider and labels for the
 * absolute bounds. It is disabled until bindValues. A drag writes the value into the field and
 * reports it only when the user caused it. A typed value is reported when onFocusLost is called.
 */
package com.salesforce.easdk.impl.ui.rangeselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import androidx.databinding.DataBindingUtil
import app.ui.binding.SliderInputBindingImpl as SliderInputBinding
import com.salesforce.easdk.R
import app.scripting.WeakValueProperty
import app.util3.formatDecimal
import ui.input.DecimalInputLayout
import ui.input.ValueChangeListener as ValueSelectorListener

class ValueSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DecimalInputLayout(context, attrs) {

    private val binding: SliderInputBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcrm_include_value_selector, this, true)
    var listener: ValueSelectorListener? by WeakValueProperty(null)

    init {
        isEnabled = false
        // The digit count is read at each label render, not captured when the view is built.
        binding.slider.setLabelFormatter { value: Float -> formatDecimal(value, numDecimalDigits) }
        setupEditTextListener(binding.inputView)
        // A drag shows the value in the field and hands it on.
        binding.slider.addOnChangeListener { _, value, fromUser ->
            binding.inputView.setText(formatDecimal(value, numDecimalDigits))
            // The fromUser check keeps the value that bindValues sets in code from reaching the
            // listener.
            if (fromUser) listener?.onValueChanged(value)
        }
    }

    override fun onFocusLost() {
        // An empty or unreadable field is reported as Float.MIN_VALUE, not skipped.
        val value = binding.inputView.text.toString().toFloatOrNull() ?: Float.MIN_VALUE
        listener?.onValueChanged(value)
    }

    fun bindValues(values: RangeSelectorValues) {
        isEnabled = true
        binding.run {
            // Only the effective minimum is used, as the single starting value. For an absolute
            // range of 0 to 100 with an effective minimum of 25, the field shows 25 and the thumb
            // sits at 25. The bounds are set before the value so it lands within the new range.
            val value = values.effectiveMinValue
            inputView.setText(formatDecimal(value, numDecimalDigits))
            slider.run {
                valueFrom = values.absoluteRange.first.toFloat()
                valueTo = values.absoluteRange.second.toFloat()
                this.value = value
            }
            minView.text = formatDecimal(values.absoluteRange.first.toFloat(), numDecimalDigits)
            maxView.text = formatDecimal(values.absoluteRange.second.toFloat(), numDecimalDigits)
        }
    }

    /**
     * The enabled state is applied to the field and the slider together.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            inputView.isEnabled = enabled
            slider.isEnabled = enabled
        }
    }
}
