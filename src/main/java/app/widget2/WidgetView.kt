/*
 * Presenter for a text widget that creates or reuses one WidgetTextView per index and restyles
 * each one from the current definition on reset. readValues prefers the publisher's current
 * definition over the one passed at construction. It wraps that definition's values for
 * WidgetTextView and reset to read.
 */
package app.widget2

import android.content.Context
import android.view.ViewGroup
import app.coroutine.ResourceLoaderHelper
import app.dashboard3.WidgetHost
import app.widget.AndroidGravity
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.ui.data.MetadataBundle

class WidgetView(
    widgetName: String,
    runtimeWidgetDefinition: RuntimeWidgetDefinition,
    metadataBundle: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2
) : BaseWidgetView(widgetName, runtimeWidgetDefinition, metadataBundle, dashboardHost, widgetType) {

    private val definition2 = runtimeWidgetDefinition

    override fun createWidgetView(
        context: Context,
        rootView: ViewGroup,
        index: Int,
        span: Int,
        rowHeight: String
    ): app.widget.WidgetView {
        // Returns the view cached at this index if there is one; otherwise it caches a new view
        // first, so later calls get the same instance.
        return (widgetViews[index] ?: WidgetTextView(context, this).also {
            widgetViews.put(index, it)
        }) as WidgetTextView
    }

    fun readValues(): ResourceLoaderHelper {
        // Falls back to the construction-time definition when there is no publisher or the
        // publisher returns null.
        var def: RuntimeWidgetDefinition = publisher?.getRuntimeWidgetDefinition() ?: definition2
        return ResourceLoaderHelper(def.values)
    }

    override fun reset() {
        // The text is read once and applied to every cached view.
        val text = (readValues().senary as Lazy<*>).value as String
        for (i in 0..<widgetViews.size()) {
            widgetViews.keyAt(i)
            val widget = widgetViews.valueAt(i) as WidgetTextView
            widget.setText(text)
            applyBackground(widget)
            // A font size of 0 counts as unset and leaves the view's current size alone.
            if (backgroundStyle.fontSize != 0) { widget.setFontSize(backgroundStyle.fontSize.toFloat()) }
            if (backgroundStyle.hasTextColor()) { widget.setColor(backgroundStyle.textColor) }
            val alignment = backgroundStyle.textAlignment
            // With no alignment set, the text is centered.
            if (alignment != null) {
                val gravity = AndroidGravity.safeValueOf(alignment).gravity
                widget.setAlignment(gravity)
            } else {
                widget.setAlignment(AndroidGravity.center.gravity)
            }
        }

    }

}
