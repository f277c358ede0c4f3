/*
 * Shows one titled numeric input, either a slider or a freeform field, and turns values pushed
 * into eventFlow into a selection for the presenter's publisher. The init block sets up the title
 * label, shows the control that matches the input type with this view as its listener, and then
 * starts a collector on the main dispatcher. For each settled value the collector reads the
 * presenter's current inputData, rounds the value according to the display format and input type,
 * and clamps it to that data's min and max. If the result differs from the raw value, it stores
 * the result back and posts a runnable to the presenter's handler, then sends a selector through
 * the step connector when one is present.
 */
package app.inputwidget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.session.a_2
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import app.util3.AppUtils
import app.widget.WidgetView
import app.ui.binding.InputFormBinding
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.data.input.InputDisplayFormat
import com.salesforce.easdk.impl.data.input.InputType
import com.salesforce.easdk.impl.data.input.InputWidgetParameters
import com.salesforce.easdk.impl.data.input.TitleAlignment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import ui.input.FocusChangeListener
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class InputWidgetView(
  context: Context,
  private val presenter: InputWidget,
  val parameters: InputWidgetParameters,
): WidgetView(context, presenter), InputListener, RecordStatsFormatter {
  /**
   * Inflation attaches the layout straight to this view, which is why its views can be used in
   * init.
   */
  val binding: InputFormBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), 2131558719, this, true)
  override fun getContentView(): View = binding.contentView
  override fun getBorderFromBinding(): View = binding.border

  /**
   * Replay 1 plus one extra slot means tryEmit never suspends; when both are full, the oldest
   * value is dropped.
   */
  val eventFlow = MutableSharedFlow<Float>(1, 1, BufferOverflow.DROP_OLDEST)

  init {
    // The view starts disabled.
    isEnabled = false

    // GONE rather than INVISIBLE, so an empty title takes no space.
    if (parameters.title.isEmpty()) {
      binding.labelText.visibility = View.GONE
    } else {
      binding.labelText.apply{
        visibility = View.VISIBLE

        text = parameters.title
        setTextColor(parameters.titleColor)
        setTextSize(COMPLEX_UNIT_SP, parameters.titleFontSize)

        textAlignment =
          when (parameters.titleAlignment) {
            TitleAlignment.Left -> TEXT_ALIGNMENT_TEXT_START
            TitleAlignment.Center -> TEXT_ALIGNMENT_CENTER
            TitleAlignment.Right -> TEXT_ALIGNMENT_TEXT_END
          }
      }
    }

    // Only the control for the current input type is made visible here.
    when (parameters.inputType) {
      InputType.Slider -> {
        binding.sliderInput.run{
          setListener(this@InputWidgetView)
          visibility = View.VISIBLE

          binding.inputField.setOnFocusChangeListener(FocusChangeListener(this, 2))

          setInputStyleSlider(parameters)
        }
      }
      InputType.Freeform -> {
        binding.freeformInput.run{
          setListener(this@InputWidgetView)
          visibility = View.VISIBLE

          binding.inputField.setOnFocusChangeListener(FocusChangeListener(this, 1))

          setInputStyleFreeform(parameters)
        }
      }
    }

    // The collector runs on the main thread, so it can change presenter state and post to its
    // handler directly.
    CoroutineScope(Dispatchers.Main).launch {

      // Debounce user input, then round, clamp and publish the selection
      eventFlow.debounce(150).collectLatest {
        val roundedValue: Float
        var cond = presenter.inputData
        // With no inputData, the value is dropped and nothing is published.
        if (cond != null) {
          val displayFormat = presenter.widgetParameters.displayFormat
          val inputType = presenter.widgetParameters.inputType

          when (displayFormat) {
            InputDisplayFormat.None -> {
              when (inputType) {
                InputType.Slider -> {
                  // A slider with no display format rounds to a whole number, so 3.6 becomes 4.0.
                  roundedValue = it.roundToInt().toFloat()
                }
                InputType.Freeform -> {
                  roundedValue = it
                }
              }
            }
            InputDisplayFormat.Percent, InputDisplayFormat.Currency -> {
              try {

                when (inputType) {
                  InputType.Slider -> {
                    // The value is formatted with two as the second argument and then parsed back.
                    // If parsing fails, only this value is abandoned, and collection continues.
                    roundedValue = AppUtils
                      .formatDecimal(it, 2).toFloat()
                  }
                  InputType.Freeform -> roundedValue = it
                }
              } catch (nfe: NumberFormatException) {
                a_2.t(presenter, "onUserSelection", 
                  "Error occurred during rounding", null)
                return@collectLatest
              }
            }
          }

          val first = roundedValue
          val min = cond.min
          val second = cond.max
          // With min 0 and max 10, a rounded 12 becomes 10. coerceIn throws
          // IllegalArgumentException if min is greater than max.
          val coercedValue: Float = first.coerceIn(min..second)


          // This compares against the raw value, so rounding alone also stores and posts, for
          // example 3.6 stored as 4.0.
          if (coercedValue != it) {
            presenter.inputData = cond.copy(value = coercedValue)
            presenter.handler.post(InputSelectionRunnable(presenter, 0))
          }

          // The selector carries the clamped value and is sent only when both the publisher and
          // its step connector are non-null.
          val selector = JSRuntimeSelectionHelper.createInputSelector(coercedValue)
          val publisher = presenter.publisher
          if (publisher != null) {
            val stepConnector = publisher.getStepConnector()
            if (stepConnector != null) {
              stepConnector.invokeSelection(selector)
            }
          }
        }


      }

    }

  }

}
