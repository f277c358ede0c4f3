package ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

/**
 * A vertical layout around decimal text fields: a field's value is taken (onFocusLost) when it
 * loses focus, which the keyboard's done action also brings about. Values are shown with
 * numDecimalDigits digits after the point.
 */
abstract class DecimalInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Digits after the decimal point, 1 unless the widget sets it. */
    var numDecimalDigits: Int = 1

    init {
        orientation = VERTICAL
    }

    /**
     * Reads the edited value and hands it on. (The host's android.jar shows View's hidden method
     * of this name, hence override.)
     */
    abstract override fun onFocusLost()

    /** Takes the field's value now, as its losing focus does (for focus listeners set from outside). */
    fun takeValue() = onFocusLost()

    fun setupEditTextListener(editText: EditText) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) onFocusLost()
        }
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
                true
            } else {
                false
            }
        }
    }
}
