package app.action

/**
 * Called when the chart of [cell] is tapped once ([kind] 0, the only kind): the tap counts as a
 * click on the cell, so the cell's own click handling (the dashboard's widget tap, or the
 * listener a report screen sets) runs; the chart itself takes the touches.
 */
class FreeformSwitchMap(private val cell: ChartCellView, private val kind: Int) : () -> Unit {

    override fun invoke() {
        cell.performClick()
    }
}
