package app.widget.image

import android.graphics.drawable.BitmapDrawable

/**
 * Posted to an image widget's main-thread handler: [kind] 0 a fetch of the widget's image starts
 * and 1 it failed (each view's image is cleared), 2 the image already loaded is large enough for
 * the size asked for (each view shows it again).
 */
class PopupDismissListener(private val widget: ImageWidgetHostImpl, private val kind: Int) : Runnable {

    override fun run() {
        val drawable: BitmapDrawable? = if (kind == 2) widget.loadedImage else null
        val views = widget.widgetViews
        for (i in 0 until views.size()) {
            (views.valueAt(i) as ImageWidgetView?)?.setImage(drawable, widget.widgetStyle)
        }
    }
}
