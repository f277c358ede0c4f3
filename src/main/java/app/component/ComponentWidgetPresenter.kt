package app.component

import android.content.Context
import android.view.ViewGroup
import app.dashboard3.WidgetHost
import app.dashboard3.WidgetRegistry
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeEngine
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.data.Component
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import java.util.concurrent.ConcurrentSkipListMap

/**
 * The presenter of a "component" widget: a nested dashboard ([component]) shown in a tile of the
 * parent dashboard. It holds its own child widgets, one page view per parent page, and the layout
 * manager of each of those pages; the runtime knows it under its widget key.
 */
class ComponentWidgetPresenter(
    widgetKey: String,
    definition: RuntimeWidgetDefinition,
    metadata: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2
) : BaseWidgetView(widgetKey, definition, metadata, dashboardHost, widgetType) {

    lateinit var component: Component

    /** The widgets of the component; their presenter is this one. */
    val childWidgets = WidgetRegistry()

    val widgets: WidgetRegistry
        get() = childWidgets

    /** Layout manager of the component per parent page, in page order. */
    val layoutManagers: MutableMap<Int, DashboardLayoutManager> = ConcurrentSkipListMap()

    /** The page of the component shown now. */
    var currentPageIndex = 0

    internal val componentCache: MutableMap<Int, DashboardLayoutManager>
        get() = layoutManagers

    val widgetListener: app.widget.WidgetHost?
        get() = listener

    val metadataBundle: MetadataBundle
        get() = metadata

    val runtime: WidgetHost?
        get() = dashboardHost

    val dashboardPresenter: WidgetHost
        get() = dashboardHost!!

    fun getDashboard(): Dashboard = component

    fun getComponentKey(): String = widgetKey

    fun currentPage(): Int = currentPageIndex

    /** Child widgets take the component's key as their selected value (their view names' prefix). */
    override fun getSelectedValue(): String? = widgetKey

    override fun createWidgetView(
        context: Context, parent: ViewGroup, pageIndex: Int, widgetIndex: Int, renderMode: String
    ): WidgetView {
        return widgetViews[pageIndex] ?: ComponentPageView(context, this).also { widgetViews.put(pageIndex, it) }
    }

    override fun reset() {
        childWidgets.widgets.forEach { it.reset() }
    }

    /** Shows the component's page named [pageName] in the page view of the parent's current page. */
    fun navigateToPage(pageName: String) {
        (widgetViews[currentPage] as ComponentPageView?)?.dashboardPageView?.navigateToPage(pageName)
    }

    /**
     * Lays the child widgets out in each page view that has a layout manager, then hands them to
     * the component's runtime: metadata, step adapters, action menus and subscriptions.
     */
    fun initialize(engine: JSInsightsRuntimeEngine) {
        for (i in 0 until widgetViews.size()) {
            val manager = layoutManagers[widgetViews.keyAt(i)] ?: continue
            (widgetViews.valueAt(i) as ComponentPageView).dashboardPageView
                .bindDashboard(manager, childWidgets, currentPageIndex, component)
        }
        childWidgets.attachWidgetMetadata(engine, widgetKey)
        childWidgets.attachRuntimeAdapters(engine, widgetKey)
        childWidgets.updateActionMenus(engine, widgetKey)
        childWidgets.subscribeRuntime(engine, widgetKey, emptyList(), true)
    }
}
