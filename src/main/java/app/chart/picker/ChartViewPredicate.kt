package app.chart.picker

import android.view.View
import app.action.ChartCellView

/** Picks the chart cells among a container's children. */
class ChartViewPredicate : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is ChartCellView

    companion object {
        @JvmField
        val INSTANCE = ChartViewPredicate()
    }
}
