package app.inputwidget

import android.view.View
import android.widget.EditText
import app.ui.binding.InputFormBinding
import app.ui.binding.SliderFieldBindingImpl
import app.ui.binding.TextFieldsBindingImpl
import com.salesforce.easdk.impl.data.input.InputData
import com.salesforce.easdk.impl.ui.widgets.input.FreeformInputView
import com.salesforce.easdk.impl.ui.widgets.input.SliderInputView

// The input widget's layout and input views under the names its view reads them by.

/** The widget's content: the container of the title and the two input forms. */
internal val InputFormBinding.contentView: View
    get() = container

/** The border drawn over the widget. */
internal val InputFormBinding.border: View
    get() = divider

/** The text field of the slider form, which reports its value when it loses focus. */
internal val SliderFieldBindingImpl.inputField: EditText
    get() = inputView

/** The text field of the freeform form. */
internal val TextFieldsBindingImpl.inputField: EditText
    get() = freeformInput

internal fun SliderInputView.setListener(listener: InputListener?) {
    this.listener = listener
}

internal fun FreeformInputView.setListener(listener: InputListener?) {
    this.listener = listener
}

/** The data with the entered value in place of the current one. */
internal fun InputData.copy(value: Float): InputData = copy(input = value)
