/*
 * View for one range-selector cell; it inflates a binding with three alternative parts (single
 * row, two rows, range control), and the presenter's reset() shows one of them according to type.
 * It starts disabled, listens to the range control, and hands each changed range to the dashboard
 * host as a two-float selected value. The decimal digit count is kept between 0 and 3 and passed
 * on to the range control.
 */
package app.rangeselector

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.dashboard3.DashboardController
import app.ui.binding.RangeSelectorBinding3 as RangeSelectorBinding
import app.widget.WidgetView
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.node.FloatNode
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import ui.input.RangeChangeListener

class RangeSelectorWidgetView(
    context: Context,
    val presenter: RangeSelectorPresenter,
    val type: Int // 0 = single row, 1 = two rows, 2 = range selector
) : WidgetView(context, presenter), RangeChangeListener {
    val binding: RangeSelectorBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), 2131558730, this, true)
    private var numDecimalDigits: Int = 1

    override fun getContentView(): FrameLayout = binding.widgetContentView

    override fun getBorderFromBinding(): View = binding.border

    init {
        // Remains disabled until the presenter's reset() finds range values.
        isEnabled = false
        binding.rangeSelector.setListener(this)
    }

    /**
     * The range is passed on only when the host is a DashboardController, and is dropped
     * otherwise; from and to are wrapped as two float nodes in that order.
     */
    fun onRangeSelected(from: Float, to: Float) {
        (presenter.dashboardHost as? DashboardController)?.selectWidgetValue(
            presenter.widgetName,
            WaveSelectedValues(d_2.z(listOf(FloatNode(from), FloatNode(to)))),
            presenter.selectedValue
        )
    }

    override fun onValueRangeChanged(min: Float, max: Float) = onRangeSelected(min, max)

    /**
     * All three parts get the flag, not only the one currently shown.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.singleRow.isEnabled = enabled
        binding.twoRow.isEnabled = enabled
        binding.rangeSelector.isEnabled = enabled
    }

    val numDecimalDigits_: Int
        @JvmName("getNumDecimalDigits")
        get() = numDecimalDigits

    fun setNumDecimalDigits(n: Int) {
        // Out-of-range counts are clamped, e.g. 5 becomes 3 and -1 becomes 0, before they reach
        // the range control.
        numDecimalDigits = n.coerceIn(0, 3)
        binding.rangeSelector.numDecimalDigits = numDecimalDigits
    }
}
