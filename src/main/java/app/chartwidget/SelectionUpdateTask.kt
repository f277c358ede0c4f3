package app.chartwidget

/**
 * Tells a chart widget's selection listener, on the widget's handler, whether anything is
 * selected: [state] 0 when nothing is, 1 otherwise.
 */
class SelectionUpdateTask(private val listener: Any, private val state: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (listener as (Int) -> Unit)(state)
    }
}
