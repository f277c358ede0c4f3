package app.inputwidget

import android.content.Context
import android.view.ViewGroup
import androidx.core.util.forEach
import app.dashboard3.WidgetHost
import app.util3.AppUtils
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget.WidgetView
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.input.InputData
import com.salesforce.easdk.impl.data.input.InputDisplayFormat
import com.salesforce.easdk.impl.data.input.InputType
import com.salesforce.easdk.impl.data.input.InputWidgetParameters
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import android.support.v4.media.session.a_2
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Native widget for the input widget (slider or freeform input).
 */
class InputWidget(widgetName: String,
                  runtimeWidgetDefinition: RuntimeWidgetDefinition,
                  metadataBundle: MetadataBundle,
                  host: WidgetHost?,
                  widgetType: WidgetType2) :
        BaseWidgetView(widgetName, runtimeWidgetDefinition, metadataBundle, host, widgetType) {

    val widgetParameters: InputWidgetParameters by lazy {
        InputWidgetParameters(definition.values)
    }

    var inputData: InputData? = null

    override fun createWidgetView(context: Context,
                                  rootView: ViewGroup,
                                  numColumns: Int,
                                  numRows: Int,
                                  rowHeight: String): WidgetView {
        // One view is cached per column count and reused on later calls with the same count.
        val b = widgetViews.get(numColumns) ?:
            InputWidgetView(context, this, widgetParameters).also {
                widgetViews.put(numColumns, it)
            }
        // showError and reset cast every cached view the same way, so widgetViews must hold only
        // InputWidgetView instances.
        return b as InputWidgetView
    }

    override fun onResult(subscriber: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        // Anything other than exactly one record is dropped silently, with no error and the
        // previous inputData kept.
        val records = resultMessage.recordsAsNode.takeIf { it.size() == 1 } ?: return
        records.get(0)?.let { result ->
            /**
             * If the valueType isn't "number", the data is in an unsupported format.
             */
            if (result.path("valueType").asText() != "number") {
                showError("Missing or unsupported value type for input widget")
                return
            }

            /**
            * A node here is just a generic JSON hierarchy which may or may not contain nodes like min or max
            */
            val formattedResult = result.takeIf { it.hasNumericFields(listOf("min", "max", "input")) }

            if (formattedResult != null) {
                /**
                 * Min = minimum input value that user can enter
                 * Max = maximum input value that user can enter
                 * Input = initial displayed value
                 */
                var min = formattedResult.get("min")?.floatValue() ?: 1f
                var max = formattedResult.get("max")?.floatValue() ?: 100f
                var input = formattedResult.get("input")?.floatValue() ?: 1f

                /**
                 * If this is a Slider, do some rounding to remove floating point errors
                 */
                if (widgetParameters.inputType == InputType.Slider) {
                    /*
                     * Determine if values should be rounded depending on the format
                     */
                    when(widgetParameters.displayFormat) {
                        // Whole numbers only, for example 2.6 becomes 3.
                        InputDisplayFormat.None -> {
                            min = min.roundToInt().toFloat()
                            max = max.roundToInt().toFloat()
                            input = input.roundToInt().toFloat()
                        }
                        // Two decimals, for example 12.345 becomes 12.35 if formatDecimal rounds
                        // half up; a string that fails to parse aborts the whole result.
                        InputDisplayFormat.Percent, InputDisplayFormat.Currency -> {
                            /**
                             * If there are errors, show the error and return rather than continuing
                             */
                            try {
                                min = AppUtils.formatDecimal(min, 2).toFloat()
                                max = AppUtils.formatDecimal(max, 2).toFloat()
                                input = AppUtils.formatDecimal(input, 2).toFloat()
                            } catch (e: NumberFormatException) {
                                showError("Error occurred during rounding")
                                return
                            }
                        }
                    }
                }

                inputData = InputData(
                        min = min,
                        max = max,
                        input = input,
                        displayFormat = widgetParameters.displayFormat
                )
            } else {
                // inputData is left as it was, so the last valid state is kept.
                showError("Invalid values in result message")
            }
        } ?: showError("Invalid values in result message")
    }

    override fun onSelection(subscriber: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
        // Selections are ignored until a result has set inputData; in that case no reset is
        // posted.
        inputData = this.inputData?.let { inputDataPrev ->
            val newInput = selectionMessage
                    .recordsAsNode
                    .singleOrNull()
                    ?.takeIf { it.hasNumericFields(listOf("input")) }
                    .let { if (it != null) {
                        // A record with no "input" field passes the check above, and floatValue()
                        // on a missing node yields 0, while a missing or non-single record falls
                        // back to 1.
                        it.path("input").floatValue()
                    } else {
                        /* The input field wasn't found, so just set a default */
                        1.0f
                    }
                }

            // Only the value changes; min, max and format stay from the last result, and the new
            // value is not rounded the way onResult rounds it.
            inputDataPrev.copy(input = newInput)
        } ?: return
        /**
         * Post "reset" command to the widget's handler
         */
        handler.post(::reset)
    }

    /**
     *  Logs the error and disables all input views.
     */
    private fun showError(errorText: String) {
        // The error is logged and input disabled; inputData is not cleared.
        a_2.x(this, "processResult", errorText, null)
        /**
         * Disable input
         */
        widgetViews.forEach() { _, view ->
            (view as InputWidgetView).isEnabled = false
        }
    }

    /**
     * Configure all of the widget views with the last known "ready" view state.
     *
     * onResult() sets the state (**inputData**) with min, max and the initial value,
     * onSelection() updates the value, and reset() applies that state to every view.
     */
    override fun reset() {
        // Until the widget is ready, nothing is applied; the state is applied by a later reset.
        if (!ready) {
            return
        }

        /**
         * Set the background color
         */
        widgetViews.forEach { _, view ->
            val inputWidgetView = view as InputWidgetView
            applyBackground(inputWidgetView)

            /**
             * Disable the view if the InputData is invalid, and return.
             */
            inputWidgetView.isEnabled = inputData != null
            // Background and enabled state are applied before this, so views without data are
            // still styled; this skips only the current view.
            val inputData = inputData ?: return@forEach

            val params = inputWidgetView.parameters
            /*
             * Update UI depending on widget subtype
             */
            when (params.inputType) {
                // Freeform values are never rounded in onResult; they are only formatted for
                // display here.
                InputType.Freeform -> {
                    with(view.binding.freeformInput) {
                        with(binding) {
                            /**
                             * Determine how min and max are formatted
                             */
                            firstText.text = when (inputData.displayFormat) {
                                InputDisplayFormat.None -> AppUtils.formatDecimal(inputData.min, 0) + " - " + AppUtils.formatDecimal(inputData.max, 0)
                                InputDisplayFormat.Percent -> AppUtils.formatDecimal(inputData.min, 2) + "% - " + AppUtils.formatDecimal(inputData.max, 2) + "%"
                                InputDisplayFormat.Currency -> {
                                    // Uses the device's default locale for the currency symbol and
                                    // grouping.
                                    val format = NumberFormat.getCurrencyInstance()
                                    format.format(inputData.min) + " - " + format.format(inputData.max)
                                }
                            }

                            /**
                             * Determine how the initial value is formatted
                             */
                            input.setText(when (inputData.displayFormat) {
                                InputDisplayFormat.None -> AppUtils.formatDecimal(inputData.input, 0)
                                InputDisplayFormat.Percent -> AppUtils.formatDecimal(inputData.input, 2) + "%"
                                InputDisplayFormat.Currency -> {
                                    NumberFormat.getCurrencyInstance().format(inputData.input)
                                }
                            })
                        }
                    }
                }
                InputType.Slider -> {
                    val sliderInputView = view.binding.sliderInput
                    val (minValue, maxValue, currentValue) = Triple(inputData.min, inputData.max, inputData.input)
                    val stepSize = params.stepSize
                    val displayFormat = inputData.displayFormat
                    with(sliderInputView) {
                        with(binding) {

                            /**
                             * Texts for minView, maxView are assigned using formatted min and max
                             * Texts for inputView depending on state of step size
                             */
                            with(displayFormat) {
                                when(this) {
                                    InputDisplayFormat.None -> {
                                        minView.text = AppUtils.formatDecimal(minValue, 0)
                                        maxView.text = AppUtils.formatDecimal(maxValue, 0)
                                    }
                                    InputDisplayFormat.Percent -> {
                                        minView.text = AppUtils.formatDecimal(minValue, 2) + "%"
                                        maxView.text = AppUtils.formatDecimal(maxValue, 2) + "%"
                                    }
                                    InputDisplayFormat.Currency -> {
                                        val format = NumberFormat.getCurrencyInstance()
                                        minView.text = format.format(minValue)
                                        maxView.text = format.format(maxValue)
                                    }
                                }
                            }

                            /**
                             * Steps:
                             * If the difference between max and min is not divisible by step size,
                             * move max to the nearest step from min that is not above the original max.
                             * Then snap the value to the nearest step, kept within min and max.
                             */

                            val slider = valueSlider

                            // Let's allow modification of these variables to "fix" the slider values
                            val sliderMin = minValue
                            var sliderMax = maxValue
                            var sliderInput = currentValue
                            try {
                                // A step of 0 means a continuous slider; skipping this block also
                                // avoids dividing by zero.
                                if (stepSize != 0F) {
                                    val range = maxValue - sliderMin
                                    if (range % stepSize != 0F) {
                                        // Worked example: min 0, max 11, step 3 gives range 11 and
                                        // 11 / 3 ≈ 3.67, which rounds to 4; 4 * 3 + 0 = 12 is
                                        // above 11, so one step is removed and max becomes 9. A
                                        // fractional step such as 0.1 is not exact in binary, so
                                        // the remainder check can fire even on ranges that look
                                        // evenly divisible.
                                        var modifiedMax = (range / stepSize).roundToInt() * stepSize + sliderMin
                                        if (modifiedMax > maxValue) {
                                            modifiedMax -= stepSize
                                        }
                                        sliderMax = modifiedMax
                                        a_2.u(
                                                sliderInputView,
                                                "validateStepSize",
                                                "Adjusted max value to satisfy step size"
                                        )
                                    }

                                    /**
                                     * Snap the value to the step size
                                     */
                                    sliderInput =
                                            ((((currentValue - sliderMin) / stepSize).roundToInt() * stepSize) + sliderMin)
                                                    .coerceIn(sliderMin, sliderMax)
                                }

                                /**
                                 * Attempt to assign the (possibly modified) values.
                                 * If that fails, set step size to 0 so the slider stays interactable.
                                 */
                                slider.stepSize = stepSize
                                slider.valueFrom = sliderMin
                                slider.valueTo = sliderMax
                                // The value is assigned only when it differs from the current one.
                                if (slider.value != sliderInput) {
                                    slider.value = sliderInput
                                }
                            } catch (e: IllegalStateException) {
                                /**
                                 * If assignment fails, set step size to 0 and format using the adjusted input value
                                 */
                                slider.stepSize = 0f
                                slider.valueFrom = sliderMin
                                slider.valueTo = sliderMax
                                slider.value = sliderInput
                                a_2.x(
                                        sliderInputView,
                                        "validateStepSize",
                                        "Error when assigning step size, defaulting step to 0",
                                        null
                                )
                            } finally {
                                /**
                                 * Send the formatted value to view
                                 */
                                inputView.setText(when(displayFormat) {
                                    InputDisplayFormat.None -> AppUtils.formatDecimal(sliderInput, 0)
                                    InputDisplayFormat.Percent -> AppUtils.formatDecimal(sliderInput, 2) + "%"
                                    InputDisplayFormat.Currency -> NumberFormat.getCurrencyInstance().format(sliderInput)
                                })
                            }
                            // Focus is cleared after the text is replaced.
                            inputView.clearFocus()
                        }
                    }
                }
            }
        }
    }

    /**
     * Static helper functions
     */
    companion object {
        /**
         * Validates that the specified fields in a JSON Node Tree are numbers.
         */
        fun JsonNode.hasNumericFields(fieldNames: List<String>) = fieldNames.all { field ->
            path(field).isMissingNode || path(field).isNumber
        }
    }
}
