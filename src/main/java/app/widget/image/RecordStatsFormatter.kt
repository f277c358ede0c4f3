package app.widget.image

/**
 * Posted to an image view's main-thread handler by the image fetch it asked for: [kind] 0 the
 * fetch failed, 1 a fetch starts. Either way the image shown so far is cleared, and the view shows
 * none until an image is received.
 */
class RecordStatsFormatter(private val view: ImageWidgetView, private val kind: Int) : Runnable {

    override fun run() {
        view.setImage(null, view.widgetStyle)
    }
}
