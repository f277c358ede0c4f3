/*
 * Shows one image tile. It inflates its layout into itself, defers work until it is laid out, and
 * shows a bitmap in its icon view using the current tile style. Taps go to an optional click
 * handler when enabled, otherwise to the host, which may toggle its sheet and is then refreshed.
 * The view also acts as a fetch listener and posts each callback to a main-looper handler.
 */
package app.widget.image

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import binding.BindingInflater
import app.datefilter.CallbackDispatcher
import app.lens.actions.TaskRunnable
import app.resources.ColorResources
import app.ui.binding.MergedBinding
import app.util3.AppUtils
import app.widget.TileStyle
import app.widget.WidgetView
import app.work.ImageLoadTask
import com.google.android.material.datepicker.h_2
import com.salesforce.easdk.impl.network.ImageFetcher
import dashboard.layout.WidgetStyle
import repeater2.WidgetTag

class ImageWidgetView(context: Context?, private val host: ClickListener, private val useClickHandler: Boolean) : WidgetView(context, host as? app.widget.BaseWidgetView), WidgetTag, ImageFetcher.Listener {
    private val binding: MergedBinding
    /**
     * Bound to the main looper, so the posted callbacks run on the UI thread.
     */
    private val handler: Handler = Handler(this.context.mainLooper)
    private val loader: h_2 = h_2(16)
    @JvmField
    var clickHandler: View.OnClickListener? = null
    var style: TileStyle? = null
    var layoutInfo: WidgetStyle? = null
    val widgetStyle: TileStyle?
        get() = style

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = BindingInflater.inflate(layoutInflater, 2131558715, this, true) as MergedBinding
        // The view handles its own clicks in onClick.
        setOnClickListener(this)
        AppUtils.runWhenLaidOut(this, CallbackDispatcher(this, 17))
    }

    /** Clears the image shown so far: the icon is hidden and drops its drawable. */
    private fun prepareImage() {
        binding.iconView.visibility = View.GONE
        binding.iconView.setImageDrawable(null)
    }

    /** Asks the host for the image at this view's laid-out size. */
    fun loadImageAtSize() = host.loadImage(width, height)

    override fun getBorderFromBinding(): View? {
        return binding.contentView
    }

    override fun getContentView(): View? {
        // The icon counts as content only while it is shown; otherwise the whole view does.
        return if (binding.iconView.visibility == View.VISIBLE) binding.iconView else this
    }

    fun setImage(drawable: BitmapDrawable?, tileStyle: TileStyle?) {
        // Cleared first, so a null drawable or style leaves the icon hidden and empty.
        prepareImage()
        val imageView = binding.iconView
        if (tileStyle != null && drawable != null) {
            imageView.visibility = View.VISIBLE
            // The drawable is applied in a posted task after the icon is made visible.
            imageView.post(ImageLoadTask(loader, imageView, tileStyle, drawable, this, 1))
        }
    }

    override fun onClick(view: View) {
        // When enabled and a handler is set, the handler takes the click alone, and super.onClick
        // and the host are skipped.
        if (useClickHandler) {
            val clickListener = clickHandler
            if (clickListener != null) {
                clickListener.onClick(view)
                return
            }
        }
        super.onClick(view)
        val isImageVisible = binding.iconView.visibility == View.VISIBLE
        val listener = host
        // The sheet is toggled only while an image is shown; refresh runs in both cases.
        if (isImageVisible) {
            listener.showSheet()
        }
        listener.refresh()
    }

    override fun onImageError() {
        handler.post(RecordStatsFormatter(this, 0))
    }

    override fun onImagePreFetch() {
        handler.post(RecordStatsFormatter(this, 1))
    }

    override fun onImageReceived(str: String, bitmapDrawable: BitmapDrawable) {
        handler.post(TaskRunnable(14, this, bitmapDrawable))
    }

    fun setWidgetLayoutInfo(layoutInfo: WidgetStyle?) {
        this.layoutInfo = layoutInfo
    }

    fun setWidgetStyle(style: TileStyle?) {
        this.style = style
    }

    companion object {
        @kotlin.jvm.JvmField
        val FACTORY = ColorResources(13)
    }
}
