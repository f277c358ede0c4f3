/*
 * A dashboard widget that keeps text taken from its runtime definition and shows it in
 * TextWidgetView instances cached per requestCode in widgetViews. setDefinition refreshes the
 * text, and createWidgetView builds a view once per code and then reuses it. reset pushes the
 * current text and background into every cached view.
 */
package dashboard.widget

import android.content.Context
import android.view.ViewGroup
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.selection.InteractionWidget
import app.widget.WidgetType2
import app.widget.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.getText
import com.salesforce.easdk.impl.ui.data.MetadataBundle

class TextWidget(
    key: String,
    widgetDefinition: RuntimeWidgetDefinition,
    bundle: MetadataBundle,
    host: WidgetHost?,
    type: WidgetType2
) : InteractionWidget(key, widgetDefinition, bundle, host, type) {

    var text: CharSequence? = null

    override fun setDefinition(runtimeWidgetDefinition: RuntimeWidgetDefinition) {
        super.setDefinition(runtimeWidgetDefinition)
        // The current text, with null replaced by an empty string, is passed to getText along with
        // the new definition.
        text = runtimeWidgetDefinition.getText(text ?: "")
    }

    override fun createWidgetView(
        context: Context,
        rootView: ViewGroup,
        requestCode: Int,
        resultCode: Int,
        rowHeight: String
    ): WidgetView {

        // A view already cached under requestCode is returned as it is, and resultCode and
        // rowHeight are not used here.
        var textView = widgetViews[requestCode] as TextWidgetView?

        if (textView == null) {

            val controller = dashboardHost as DashboardController?
            val flipper = controller?.fragment?.viewFlipper

            // The flipper's on-screen top and measured height go to the new view, and both stay 0
            // when there is no controller or flipper.
            val location = IntArray(2)
            flipper?.getLocationOnScreen(location)

            val yOnScreen = location[1]
            val flipperHeight = flipper?.measuredHeight ?: 0

            textView = TextWidgetView(
                context,
                yOnScreen,
                flipperHeight,
                this,
                this,
                false
            )

            widgetViews.put(requestCode, textView)
        }

        return textView
    }

    override fun reset() {
        // Every cached view gets the current text and background again. The cast requires every
        // entry in widgetViews to be a TextWidgetView.
        for (index in 0 until widgetViews.size()) {
            widgetViews.keyAt(index)
            (widgetViews.valueAt(index) as TextWidgetView)
                .apply {
                    // The widget's own text field is named explicitly because this code runs
                    // inside an apply block on the view.
                    setText(this@TextWidget.text)
                    applyBackground(this)
                }
        }
    }
}
