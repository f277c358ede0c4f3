/*
 * Hosts an image tile. It takes the image source from the widget's background style, fetches the
 * image at a requested size, caches the last bitmap and creates one ImageWidgetView per id.
 * bindJson sets the source and drops the cached bitmap when the source changes. loadImage either
 * reuses that bitmap or starts a fetch, and the fetcher reports back through the
 * ImageFetcher.Listener methods. Every callback posts its work to the handler instead of doing it
 * on the caller's thread.
 */
package app.widget.image

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.ViewGroup
import sheet.BottomSheetBuilder
import sheet.BottomSheetDialog
import app.dashboard3.WidgetHost
import app.lens.actions.TaskRunnable
import app.selection.InteractionWidget
import app.widget.WidgetType2
import app.widget.WidgetView
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.network.ImageFetcher
import com.salesforce.easdk.impl.ui.data.ApiImage
import com.salesforce.easdk.impl.ui.data.MetadataBundle

class ImageWidgetHostImpl(widgetId: String, definition: RuntimeWidgetDefinition, metadata: MetadataBundle, host: WidgetHost?, widgetType: WidgetType2,) : InteractionWidget(widgetId, definition, metadata, host, widgetType), ImageFetcher.Listener, ClickListener {
    /**
     * Image source used only while the background style has no ApiImage.
     */
    private var imageUri: Uri? = null
    /**
     * Takes precedence over imageUri in both bindJson and loadImage.
     */
    private var apiImage: ApiImage? = null
    /**
     * The last fetched bitmap; it is set to null when the source changes, so an image from an old
     * source is not reused.
     */
    private var loadedDrawable: BitmapDrawable? = null

    /** The widget's tooltip, which a tap on the image shows or hides. */
    private val registry: app.registry.HandleRegistry?
        get() = tooltipView

    /** The image loaded last, kept to be shown again without a fetch. */
    val loadedImage: BitmapDrawable?
        get() = loadedDrawable

    /** The style the image is drawn with: the widget's background style. */
    val widgetStyle: app.widget.TileStyle
        get() = backgroundStyle

    override fun bindJson(rootNode: JsonNode) {
        super.bindJson(rootNode)
        val backgroundStyle = backgroundStyle
        val image = backgroundStyle.image
        if (image != null) {
            // The comparison runs before the assignment so that a new source is detected; the same
            // ApiImage keeps the cached bitmap.
            if (image != apiImage) loadedDrawable = null
            apiImage = image
        } else {
            // Checked only when there is no ApiImage; if the URI is also null, the old sources and
            // the cached bitmap are kept.
            val uri = backgroundStyle.imageUri
            if (uri != null) {
                if (uri != imageUri) loadedDrawable = null
                imageUri = uri
            }
        }
    }

    override fun createWidgetView(context: Context, queryResult: ViewGroup, widgetId: Int, drawable: Int, widgetClass: String): WidgetView {
        val widgetViews = widgetViews
        // An existing view for this id is returned as it is, so repeated calls share one view.
        if (widgetViews[widgetId] != null) return widgetViews[widgetId] as ImageWidgetView
        val widgetView = ImageWidgetView(context, this, false)
        widgetViews.put(widgetId, widgetView)
        return widgetView
    }

    override fun showSheet() {
        val controller = registry
        if (controller != null) {
            // An open sheet is dismissed, otherwise a new one is created and shown
            if (controller.isOpen && controller.isShowing) {
                val sheet = controller.sheet as BottomSheetDialog?
                if (sheet != null) {
                    sheet.dismiss()
                }
                // Both flags are cleared so that the next tap takes the path that builds a new
                // sheet.
                controller.isOpen = false
                controller.isShowing = false
                return
            }
            val context = controller.context as Context
            val buildConfig = controller.buildConfig as BottomSheetBuilder
            val sheet = BottomSheetDialog(context, buildConfig)
            controller.sheet = sheet
            sheet.show()
        }
    }

    override fun reset() {
        val widgetViews = widgetViews
        val size = widgetViews.size()
        // The background is applied again to every view, in index order.
        for (i in 0 until size) applyBackground(widgetViews.valueAt(i) as ImageWidgetView)
    }

    override fun loadImage(maxWidth: Int, maxHeight: Int) {
        // The cached bitmap is reused only if it is at least as large in both dimensions: 800x600
        // serves a 400x300 request, but a 1000x300 request starts a new fetch.
        if (loadedDrawable != null) {
            val width = loadedDrawable!!.bitmap.width
            val height = loadedDrawable!!.bitmap.height
            if (width >= maxWidth && height >= maxHeight) {
                handler.post(PopupDismissListener(this, 2))
                return
            }
        }
        val image = apiImage
        val backgroundStyle = backgroundStyle
        if (image != null) {
            val qualifiedName = image.qualifiedName
            // An ApiImage without a qualified name starts no fetch, even when imageUri is set.
            if (qualifiedName != null) {
                // The result comes back through this object's listener methods.
                ImageFetcher.load(qualifiedName).fitWith(backgroundStyle.fit).requestSize(maxWidth, maxHeight).into(this)
            }
        } else {
            val uri = imageUri
            if (uri != null) {
                ImageFetcher.load(uri).fitWith(backgroundStyle.fit).requestSize(maxWidth, maxHeight).into(this)
            }
        }
    }

    override fun onImageError() {
        handler.post(PopupDismissListener(this, 1))
    }

    override fun onImagePreFetch() {
        handler.post(PopupDismissListener(this, 0))
    }

    override fun onImageReceived(str: String, bitmap: BitmapDrawable) {
        // Cached before posting, so a later loadImage for a size no larger than this bitmap reuses
        // it.
        loadedDrawable = bitmap
        handler.post(TaskRunnable(15, this, bitmap))
    }
}
