package app.action

/**
 * Posted by [cell]'s bind one second after it hands the chart new data ([kind] 0, the only kind):
 * by then the chart has drawn it, so its accessibility elements are rebuilt to match.
 */
class ChartCellRunnable(private val cell: ChartCellView, private val kind: Int) : Runnable {

    override fun run() {
        cell.chartView.updateAccessibility()
    }
}
