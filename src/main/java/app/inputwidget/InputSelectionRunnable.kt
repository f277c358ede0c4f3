package app.inputwidget

/**
 * Posted to the input widget's handler once an entered value was rounded or kept within the
 * range and written back to the widget's data: [kind] 0 applies that data to the widget's views
 * again (the widget's reset), so the field shows the value that was taken.
 */
class InputSelectionRunnable(private val widget: InputWidget, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> widget.reset()
        }
    }
}
