package com.salesforce.easdk.impl.ui.rangeselector

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.VisibleForTesting
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import app.ui.binding.RangeSliderFieldsBinding
import app.scripting.WeakValueProperty
import app.util3.AppUtils
import ui.input.DecimalInputLayout
import ui.input.RangeChangeListener
import com.salesforce.easdk.impl.util.ViewCallback

class RangeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DecimalInputLayout(context, attrs) {

    @VisibleForTesting
    val binding: RangeSliderFieldsBinding = RangeSliderFieldsBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: RangeChangeListener? by WeakValueProperty(null)

    init {
        // Stays disabled until bindValues supplies a range.
        isEnabled = false
        binding.rangeSlider.setLabelFormatter { value: Float -> AppUtils.formatDecimal(value, numDecimalDigits) }
        setupEditTextListener(binding.editTextFromValue)
        setupEditTextListener(binding.editTextToValue)
        binding.rangeSlider.addOnChangeListener(ViewCallback(this, 0))
    }

    override fun onFocusLost() {
        // An empty or unparsable field is sent as Float.MIN_VALUE or Float.MAX_VALUE.
        // Float.MIN_VALUE is the smallest positive float, not the lowest, and serves only as a
        // marker.
        val minValue = binding.editTextFromValue.text.toString().toFloatOrNull() ?: Float.MIN_VALUE
        val maxValue = binding.editTextToValue.text.toString().toFloatOrNull() ?: Float.MAX_VALUE
        listener?.onValueRangeChanged(minValue, maxValue)
    }

    fun bindValues(values: RangeSelectorValues) {
        isEnabled = true
        binding.run {
            editTextFromValue.setText(AppUtils.formatDecimal(values.effectiveMinValue, numDecimalDigits))
            editTextToValue.setText(AppUtils.formatDecimal(values.effectiveMaxValue, numDecimalDigits))

            rangeSlider.run {
                // Set the bounds before the thumbs. The slider rejects thumb values outside
                // valueFrom..valueTo when it draws.
                valueFrom = values.absoluteRange.first.toFloat()
                valueTo = values.absoluteRange.second.toFloat()
                this.values = listOf(values.effectiveMinValue, values.effectiveMaxValue)
            }
            minLabel.text = AppUtils.formatDecimal(values.absoluteRange.first.toFloat(), numDecimalDigits)
            maxLabel.text = AppUtils.formatDecimal(values.absoluteRange.second.toFloat(), numDecimalDigits)
        }
    }

    /**
     * Enabling or disabling the layout also applies to both fields and the slider.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.run {
            editTextFromValue.isEnabled = enabled
            editTextToValue.isEnabled = enabled
            rangeSlider.isEnabled = enabled
        }
    }
}
