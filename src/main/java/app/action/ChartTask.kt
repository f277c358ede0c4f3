package app.action

import android.graphics.Rect
import android.view.View

/**
 * A chart widget's posted work, by [kind]: 0 the step's data does not fit the chart type, so the
 * charts are let go and the widget shows its error; 1 brings the cell of the current page into
 * view after a selection; 2 (run per view index by the selection executor) hands the selected
 * records to the chart of that view.
 */
class ChartTask(private val widget: ChartWidget, private val kind: Int) : Runnable, (Int) -> Unit {

    override fun run() {
        when (kind) {
            0 -> {
                widget.state = app.widget.LoadState.ERROR
                widget.detachCharts()
            }
            1 -> (widget.widgetViews.get(widget.viewIndex) as View?)?.let {
                it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
            }
            else -> invoke(widget.viewIndex)
        }
    }

    override fun invoke(index: Int) {
        (widget.widgetViews.get(index) as ChartCellView?)?.chartView?.setSelection(widget.selectedRecords)
    }
}
