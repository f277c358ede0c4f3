package app.rangeselector

import android.view.View
import android.widget.FrameLayout
import app.ui.binding.RangeSelectorBinding3
import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView
import ui.input.RangeChangeListener
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.node.FloatNode
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorDialogFragment

// The selected range's ends under the getter names the presenter reads them by.

internal fun RangeSelectorValues.getEffectiveMinValue() = effectiveMinValue

internal fun RangeSelectorValues.getEffectiveMaxValue() = effectiveMaxValue

// The range selector widget's layout and views under the names its view and presenter use.

/** The frame whose children are the widget's three forms. */
internal val RangeSelectorBinding3.widgetContentView: FrameLayout
    get() = frameLayout

/** The border drawn over the widget. */
internal val RangeSelectorBinding3.border: View
    get() = anchorView

internal fun RangeSelectorView.setListener(listener: RangeChangeListener?) {
    this.listener = listener
}

/** Shows the selector's values: the chosen range within the absolute one. */
internal fun RangeSelectorView.setRangeValues(values: RangeSelectorValues) = bindValues(values)

internal fun SingleRowWidgetView.bind(title: String, content: String, titleColor: Int, contentColor: Int, listener: View.OnClickListener) =
    bindRow(title, content, titleColor, contentColor, listener)

internal fun TwoRowWidgetView.bind(title: String, content: String, titleColor: Int, contentColor: Int, listener: View.OnClickListener) =
    bindRow(title, content, titleColor, contentColor, listener)

/**
 * The range picked in the dashboard's open range selector dialog goes to the dialog's widget as its
 * selection [min, max], as the widget's own selector sends it; the dialog then closes.
 */
internal fun DashboardFragment.applyRangeDialog(min: Float, max: Float) {
    childFragmentManager.fragments.filterIsInstance<RangeSelectorDialogFragment>().forEach { dialog ->
        val args = dialog.requireArguments()
        presenter?.selectWidgetValue(
            args.getString("widgetName").orEmpty(),
            WaveSelectedValues(d_2.z(listOf(FloatNode(min), FloatNode(max)))),
            args.getString("componentName")
        )
        dialog.dismiss()
    }
}
