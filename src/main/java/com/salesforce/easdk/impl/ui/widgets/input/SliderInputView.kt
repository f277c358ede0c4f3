/*
 * A slider-and-text-field number input. A slider change writes the value into the text field with
 * numDecimalDigits digits. Only changes made by the user are emitted on the listener's eventFlow.
 * When the text field loses focus, its parsed text is emitted the same way. The view starts
 * disabled. setInputStyleSlider styles the slider, text and range labels and then enables the
 * widget. The companion array exposes the listener property to other code.
 */
package com.salesforce.easdk.impl.ui.widgets.input

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.salesforce.easdk.impl.data.input.InputDisplayFormat
import com.salesforce.easdk.impl.data.input.InputWidgetParameters
import androidx.databinding.DataBindingUtil as BindingInflater
import app.scripting.WeakValueProperty
import app.util3.formatDecimal
import ui.input.DecimalInputLayout
import app.inputwidget.InputWidgetView
import app.inputwidget.InputListener as SliderInputListener
import app.ui.binding.SliderFieldBindingImpl as SliderFieldBinding
import app.util.ConfigurableHandler

class SliderInputView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : DecimalInputLayout(context, attrs) {
  internal val binding: SliderFieldBinding = BindingInflater.inflate(LayoutInflater.from(context), 2131558658, this, true)
  var listener: SliderInputListener? by WeakValueProperty(null)

  init {
    isEnabled = false
    binding.slider.setTickVisible(false)
    // A drag shows the value in the field and submits it, as a finished edit does.
    binding.slider.addOnChangeListener { _, value, fromUser ->
      binding.inputView.setText(formatDecimal(value, numDecimalDigits))
      // Changes made from code update the text but are not emitted, so setting the value in code
      // does not send it back to the listener.
      if (fromUser) listener?.let { (it as InputWidgetView).eventFlow.tryEmit(value) }
    }
    with(binding.inputView) {
      setupEditTextListener(this)
      textAlignment = View.TEXT_ALIGNMENT_TEXT_START
      // getDimensionPixelSize returns whole pixels, and the result is used only as left padding.
      val dimen = this@SliderInputView.resources.getDimensionPixelSize(2131166238)
      setPadding(dimen, 0, 0, 0)
    }
  }

  /**
   * The text field and the slider follow the layout's enabled state together.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.inputView.isEnabled = enabled
    binding.slider.isEnabled = enabled
  }

  override fun onFocusLost() {
    // Float.MIN_VALUE stands for text that is not a number
    val value = binding.inputView.text.toString().toFloatOrNull() ?: Float.MIN_VALUE
    // As with a drag, a null listener drops the value, and a listener that is not an
    // InputWidgetView throws ClassCastException.
    listener?.let { (it as InputWidgetView).eventFlow.tryEmit(value) }
  }

  fun setInputStyleSlider(parameters: InputWidgetParameters) {
    isEnabled = true

    // When the current value is hidden, the slider listener still writes into the gone field.
    if (parameters.showCurrentValue) {
      binding.inputView.setTextColor(parameters.currentValueColor)
    } else {
      binding.inputView.visibility = View.GONE
    }

    when (parameters.displayFormat) {
      // Percent and Currency share one formatter; None gets another.
      InputDisplayFormat.None -> binding.slider.setLabelFormatter(ConfigurableHandler(14))
      InputDisplayFormat.Percent,
      InputDisplayFormat.Currency -> binding.slider.setLabelFormatter(ConfigurableHandler(15))
    }
    // ColorStateList.valueOf uses one colour for every state, disabled included.
    binding.slider.trackTintList = ColorStateList.valueOf(parameters.trackColor)
    binding.slider.thumbTintList = ColorStateList.valueOf(parameters.handleColor)

    // The minimum and maximum labels are shown or hidden together.
    if (parameters.showValuesRange) {
      binding.minView.setTextColor(parameters.valuesRangeColor)
      binding.maxView.setTextColor(parameters.valuesRangeColor)
    } else {
      binding.minView.visibility = View.GONE
      binding.maxView.visibility = View.GONE
    }
  }

  companion object {
    /** The view's delegated properties (its listener), as the label formatters (ConfigurableHandler) read them. */
    @JvmField
    val listenerProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(SliderInputView::listener)
  }
}
