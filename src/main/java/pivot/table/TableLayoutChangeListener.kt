/*
 * Runs once, after the table view is next laid out. It unregisters itself and reports a marker to
 * the widget's listener. It then derives the content width from the view width and border widths,
 * and queues the widget's resize through the script runtime.
 */
package pivot.table

import android.support.v4.media.session.a_2
import android.view.View
import app.table.TableWidgetView
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import scripting.ScriptTasks

class TableLayoutChangeListener(
        val widget: TableWidget,
        val view: TableWidgetView,
        val tableWidget: TableWidgetBase
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
            p0: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // Removing itself first means later layout passes never call this again. p0 must be
        // non-null here, or this line throws.
        p0!!.removeOnLayoutChangeListener(this)

        if (widget.presenter == null) {
            // Without a presenter the marker gets page 0 as its second page argument and no
            // selected value.
            widget.listener?.showMarker(widget.widgetKey, widget.currentPage, 0, null)
        } else {
            if (widget.listener != null) {
                widget.listener!!
                        .showMarker(
                                widget.widgetKey,
                                widget.presenter!!.currentPage,
                                widget.currentPage,
                                widget.getSelectedValue()
                        )
            }
        }

        // Pages with no extras entry count as having no border, so padding is 0.
        val padding = widget.extras[widget.currentPage]?.borderWidth ?: 0

        val widgetWidth = a_2.D(view.width)
        val parameters =
                if (widget.publisher != null && widget.publisher!!.getRuntimeWidgetDefinition() != null) {
                    TableWidgetParameters(widget.publisher!!.getRuntimeWidgetDefinition().values)
                } else {
                    null
                }

        // Both table borders come off the width, each 1 when there are no parameters; e.g. 300 - 2
        // - 1*2 = 296.
        val contentWidth =
                widgetWidth -
                        padding -
                        (parameters?.tableBorderWidth ?: 1) *
                                2

        // The resize runs as a task on the root runtime context, not directly inside this layout
        // callback.
        ScriptTasks.execute(JSRuntime.getRootContext()) {
            tableWidget.onWidgetResize(
                    contentWidth,
                    widget,
                    view
            )
        }
    }
}
