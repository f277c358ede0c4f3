/*
 * Shows a text widget's label and border, and on click navigates the dashboard to the widget's
 * configured destination. The values come from the presenter's readValues, and each lazy slot is
 * unwrapped by casting. A blank destination, or a component destination with a blank page id,
 * shows a toast instead of navigating. The styling setters write directly to the bound label view,
 * and setText keeps the accessibility description in step with the label.
 */
package app.widget2

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.dashboard3.DashboardController
import app.datefilter.DeferredActionLambda
import util.ToastUtils
import app.ui.binding.ViewTextBinding
import com.salesforce.easdk.R
import sdk.bootstrap.AnalyticsSdk

class WidgetTextView(context: Context?, private val presenter: WidgetView) :
    app.widget.WidgetView(context, presenter) {

    /**
     * The binding is created the first time binding is read, not at construction.
     */
    private val bindingLazy = lazy(DeferredActionLambda(3, context, this))

    val binding: ViewTextBinding
        get() = bindingLazy.value as ViewTextBinding

    override fun getBorderFromBinding(): View = binding.border

    override fun getContentView(): View = binding.labelView

    override fun onClick(v: View) {
        super.onClick(v)
        val values = presenter.readValues()
        // A whitespace-only destination counts as blank, so it also leads to the toast.
        val destination = ((values.secondary as Lazy<*>).value as String).takeUnless(String::isBlank)
        if (destination == null) {
            ToastUtils.showResource(AnalyticsSdk.getContext2(), R.string.wc_no_action_for_widget)
        } else {
            // The type comes from a second readValues call, while the other fields come from the
            // first snapshot.
            val destinationType = (presenter.readValues().quaternary as Lazy<*>).value as PageMode
            val pageId = (values.tertiary as Lazy<*>).value as String
            if (destinationType != PageMode.COMPONENT || pageId.isNotBlank()) {
                val host = presenter.dashboardHost
                // Without a dashboard host, a click does nothing beyond the base class handling.
                if (host != null) {
                    val includeState = (values.quinary as Lazy<*>).value as Boolean
                    (host as DashboardController).navigateToDestination(
                        destination, pageId, destinationType, includeState, presenter.getSelectedValue())
                }
            } else { // Component destination with a blank page id
                ToastUtils.showResource(AnalyticsSdk.getContext2(), R.string.wc_no_action_for_widget)
            }
        }
    }

    fun setAlignment(alignment: Int) { binding.labelView.gravity = alignment }

    fun setColor(color: Int) { binding.labelView.setTextColor(color) }

    fun setFontSize(fontSize: Float) {
        val tv = binding.labelView
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        if (tv.height > 0) {
            // Caps the line count to what fits in the current height, with a minimum of one; for
            // example, a height of 100 px and a line height of 30 px gives 3. Before layout the
            // height is 0, so the cap is left unchanged.
            tv.maxLines = (tv.height / tv.lineHeight).coerceAtLeast(1)
        }
    }

    fun setText(text: CharSequence?) {
        binding.labelView.text = text
        // An empty label gets a generic description so accessibility services announce something.
        // A null description lets the visible text be read instead.
        if (text.isNullOrEmpty()) {
            contentDescription = context.getString(R.string.wc_no_title)
        } else {
            contentDescription = null
        }
    }

}

/** The border drawn over the text widget (the layout's second view; its text view is labelView). */
internal val ViewTextBinding.border: View
    get() = contentView
