package ui.input

import android.view.View

/**
 * Watches the text field of an input widget's form ([kind] 1 the freeform form, 2 the slider
 * form): when the field loses focus, the form takes the entered value.
 */
class FocusChangeListener(private val input: DecimalInputLayout, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) input.takeValue()
    }
}
