/*
 * A number-entry widget built on DecimalInputLayout. It inflates a layout holding one edit field
 * and one range label, and it starts disabled. setInputStyleFreeform applies colours, a border and
 * the label's alignment, and then enables the widget. When focus leaves, the overridden
 * onFocusLost hook parses the field's text to a Float and emits it on the listener's eventFlow.
 */
package com.salesforce.easdk.impl.ui.widgets.input

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.salesforce.easdk.impl.data.input.InputWidgetParameters
import com.salesforce.easdk.impl.data.input.TitleAlignment
import androidx.databinding.DataBindingUtil as BindingInflater
import app.scripting.WeakValueProperty
import ui.input.DecimalInputLayout
import app.inputwidget.InputListener
import app.inputwidget.InputWidgetView
import app.ui.binding.TextFieldsBindingImpl as TextFieldsBinding

class FreeformInputView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : DecimalInputLayout(context, attrs) {
  /**
   * Declared before the init block so it is set when init runs; passing true attaches the inflated
   * views to this layout.
   */
  internal val binding: TextFieldsBinding = BindingInflater.inflate(LayoutInflater.from(context), 2131558654, this, true)
  var listener: InputListener? by WeakValueProperty(null)

  init {
    // This calls the overridden setEnabled, which reads binding, so it must come after binding is
    // assigned.
    isEnabled = false
    setupEditTextListener(binding.freeformInput)
    binding.freeformInput.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    binding.freeformInput.isEnabled = enabled
  }

  override fun onFocusLost() {
    // Float.MIN_VALUE stands for text that is not a number
    val value = binding.freeformInput.text.toString().toFloatOrNull() ?: Float.MIN_VALUE
    // A null listener drops the value; a listener that is not an InputWidgetView throws
    // ClassCastException.
    listener?.let { (it as InputWidgetView).eventFlow.tryEmit(value) }
  }


  fun setInputStyleFreeform(parameters: InputWidgetParameters) {

    isEnabled = true

    binding.freeformInput.background = GradientDrawable().apply {
      setColor(parameters.inputBackgroundColor)
      // The border is 1 pixel wide.
      setStroke(1, parameters.inputBorderColor)
    }

    binding.freeformInput.setTextColor(parameters.activeValueColor)

    // The label colour is set even when the label is hidden below.
    binding.firstText.setTextColor(parameters.valuesRangeColor)

    if (parameters.showValuesRange) {
      binding.firstText.textAlignment = when (parameters.titleAlignment) {
        TitleAlignment.Left -> View.TEXT_ALIGNMENT_TEXT_START
        TitleAlignment.Center -> View.TEXT_ALIGNMENT_CENTER
        TitleAlignment.Right -> View.TEXT_ALIGNMENT_TEXT_END
      }
    } else {
      binding.firstText.visibility = View.GONE
    }

  }

}
