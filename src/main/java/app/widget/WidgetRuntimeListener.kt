package app.widget

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage

/**
 * Subscribed to a widget's publisher: hands each result and selection of the runtime to the
 * presenter, then lets the widget redraw its views from the result (on the main thread). When the widget's bindings
 * change, a visualization widget takes the new visualization and any other widget its new
 * definition.
 */
class WidgetRuntimeListener(
    private val widget: BaseWidgetView,
    private val presenter: BaseWidgetView
) : JSRuntimeWidgetPublisher.Callback {

    override fun onResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        widget.resultMessage = resultMessage
        presenter.onResult(publisher, resultMessage)
        // The runtime answers on its own thread; the views are redrawn on the main thread, and the
        // content that processResults released is attached again.
        widget.handler.post {
            widget.processResults()
            widget.attachViews()
            // With its views attached, a visualization widget runs the work that waited for them
            // (a chart's render).
            (widget as? BaseWidget)?.updateViews()
        }
    }

    override fun onSelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
        presenter.onSelection(publisher, selectionMessage)
    }

    override fun onWidgetBinding(publisher: JSRuntimeWidgetPublisher) {
        if (presenter is BaseWidget) {
            presenter.updateVisualization(publisher)
        } else {
            presenter.setPublisher(publisher)
        }
    }
}
