package app.widget.fallback

import android.content.Context
import android.view.ViewGroup
import app.dashboard3.WidgetHost
import app.widget.BaseWidgetView
import app.widget.LoadState
import app.widget.WidgetType2
import app.widget.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.ui.data.MetadataBundle

/**
 * Stands in the layout for a widget that can't be shown (a component missing from the dashboard
 * bundle): its tile always shows the error placeholder.
 */
class FallbackWidgetPresenter(
    widgetKey: String,
    definition: RuntimeWidgetDefinition,
    metadata: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2
) : BaseWidgetView(widgetKey, definition, metadata, dashboardHost, widgetType) {

    init {
        state = LoadState.ERROR
    }

    override fun createWidgetView(
        context: Context, parent: ViewGroup, pageIndex: Int, widgetIndex: Int, renderMode: String
    ): WidgetView? = null

    override fun reset() {}
}
