package app.widget

/**
 * Work a widget posts to its main-thread handler. Kind 0 (after a new publisher's definition and
 * styles were bound) redraws the widget's views through reset().
 */
class WidgetRefreshTask(private val widget: BaseWidgetView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> widget.reset()
        }
    }
}
