/*
 * Builds and lays out one dashboard. The constructor records any saved view and trims nested
 * widget styles. layoutPages then picks a layout manager, loads the runtime engine, creates widget
 * presenters and sets up the pages. If the page lays out, it builds child widgets for component
 * widgets and queues the runtime bootstrap through mark; if not, it shows an error. layoutManager,
 * visibleWidgetIds and pageJob are set during layout and read later, so lazyWidgetStyle and
 * bindGlobalFilter give useful results only after layoutPages has run.
 */
package app.dashboard3

import app.analytics.DashboardSummaryEvent
import app.bridge2.JsValueConverter
import app.component.ComponentPageView
import app.component.ComponentWidgetPresenter
import app.dashboard3.ComponentPageSelector as DispatchHolder
import app.filter.ui.FilterWidget
import app.gesture.GestureHolder
import app.errors.ApiErrorMessageMapper
import databinding.DashboardBinding
import app.widget.BaseWidgetView
import app.widget.WidgetType2
import app.widget.fallback.FallbackWidgetPresenter
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeEngine
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.JSLayoutManager
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.DashboardBundle
import com.salesforce.easdk.impl.data.SavedView
import com.salesforce.easdk.impl.data.trimNestedWidgetStyle
import com.salesforce.easdk.impl.data.featureflag.isJsLayoutEnabled
import com.salesforce.easdk.impl.ui.data.DashboardToLens
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.dashboard.setDashboardPageViewListener
import dashboard.layout.DashboardLayoutFacade
import globalfilter.ui.GlobalFilterCallback
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * initialState is parsed into jsContext (an empty string when null). view only supplies
 * savedViewMap, and only when its view is non-null.
 */
class DashboardRenderer(
    val presenter: DashboardController,
    val dashboardBundle: DashboardBundle,
    initialState: String?,
    view: SavedView?,
    var dashboardSummary: DashboardSummaryEvent,
    val perfLogger: PerfLogger
) {
    /**
     * Stays null until layoutPages picks a manager.
     */
    internal var layoutManager: DashboardLayoutManager? = null
    /**
     * Filled only on a successful layout, with the ids visible on the chosen page.
     */
    var visibleWidgetIds: List<String> = emptyList()
    var jsContext = JsValueConverter.fromJson(JSRuntime.getRootContext(), initialState.orEmpty())

    /**
     * Computed once, on first read. If it is read before layoutPages sets layoutManager, an empty
     * map is cached and kept.
     */
    val lazyWidgetStyle by lazy {
        layoutManager?.let { manager -> visibleWidgetIds.associateWith { manager.getWidgetStyle(it) } }.orEmpty()
    }
    val metadataBundle: MetadataBundle = MetadataBundle(dashboardBundle.datasets, dashboardBundle.xmds)
    /**
     * Holds the top-level widget presenters. layoutPages replaces its contents on each call.
     */
    val widgetCollection: WidgetRegistry = WidgetRegistry()
    /**
     * Holds the latest launched job: first the Main launcher from layoutPages, then the bootstrap
     * job that mark stores in its place.
     */
    var pageJob: Job? = null

    var savedViewMap: Map<String, Any?>? = null

    val runtimeEngine = JSInsightsRuntimeEngine()

    /**
     * Lazy, so the mapper is only created when the layout fails.
     */
    val errorMessageResolver: Lazy<ApiErrorMessageMapper> = lazy { ApiErrorMessageMapper(presenter.context) }

    val dashboard: Dashboard
        get() = dashboardBundle.asset

    init {
        val savedView = view?.view
        if (savedView != null) {
            savedViewMap = savedView
            this.dashboardSummary.updateAttribute("Applied Saved View", "Yes")
        }
        // Trims the nested widget styles of the dashboard and of every bundled component before
        // any layout reads them.
        dashboard.trimNestedWidgetStyle()
        dashboardBundle.components?.let { components ->
            components.forEach { (_, value) ->
                value.trimNestedWidgetStyle()
            }
        }
        perfLogger.setPerfLoggerListener(GestureHolder(this))
    }

    /**
     * Collects the runtime's filtered query, last result info and result metadata for one widget
     * on the given page. Extended metadata comes from dsCheckOverride, or from the dashboard id
     * when that is null.
     */
    fun buildLens(
        widgetId: String,
        widgetDefinition: JsonNode,
        firstRun: Boolean,
        pageId: String?,
        dsCheckOverride: String?
    ): DashboardToLens {
        val mobileDashboard = runtimeEngine.mobileDashboard
        val widgetQuery = mobileDashboard.getQueryWithFilters(widgetId, firstRun, pageId)
        val widgetResultJson = mobileDashboard.getLastResultQueryInfo(widgetId, pageId)
        val resultMetadata = mobileDashboard.getRuntime(pageId)
            .getLastResult(widgetId)
            .resultsMetadata
            .jsValue
        return DashboardToLens.Builder()
            .setMetadataBundle(metadataBundle)
            .setQueryJson(widgetQuery)
            .setLastResultQueryInfo(widgetResultJson)
            .setWidgetJson(widgetDefinition)
            .setStepJson(runtimeEngine.getStepJson(widgetId, pageId))
            .setAssetExtendedMetadata(metadataBundle.getXmdAsMap(dsCheckOverride ?: dashboard.id))
            .setLastResultMetadata(resultMetadata)
            .setDateVersion(runtimeEngine.getDateVersion(pageId)).build()
    }

    /**
     * responseSpecDecoder and instanceManager are passed unchanged to whichever layout manager
     * constructor is chosen.
     */
    fun layoutPages(
        responseSpecDecoder: Int,
        instanceManager: Int,
        pageId: String
    ) {
        JSRuntimeMobileDelegate.getInstance().setQueryListener(Dashboard3Presenter(this))

        // A feature flag chooses the JS layout manager or the facade, which also gets the
        // dashboard as a string.
        val manager: DashboardLayoutManager = if (isJsLayoutEnabled()) {
            JSLayoutManager(presenter.context, responseSpecDecoder, instanceManager, dashboard)
        } else {
            DashboardLayoutFacade(dashboard.asString(), dashboard, presenter.context, responseSpecDecoder, instanceManager)
        }
        // Stored before widgets are created, so that the style lookup below and lazyWidgetStyle
        // can see it.
        layoutManager = manager

        val components = dashboardBundle.components.orEmpty()
        // The engine must be loaded here, because its widget list is read two lines below.
        runtimeEngine.initWithRawContent(dashboard, components)
        presenter.widgetHelper.widgets.clear()
        // Only widgets that the layout manager knows are given presenters.
        val definitions = runtimeEngine.widgets.filter { manager.hasWidget(it.name) }

        val presenters = definitions.mapNotNull { inflatedWidget ->
            val interactionModel = inflatedWidget.widgetDefinition
            val widgetDefinition = RuntimeWidgetDefinition(interactionModel)
            val widgetId = inflatedWidget.name
            // newInstance may return null, and mapNotNull drops such widgets. Definition values
            // are bound first and the layout style after, so style values are applied last.
            var widgetPresenter = WidgetType2.getConvertedWidgetType(widgetDefinition.widgetType, widgetDefinition).newInstance(widgetId, widgetDefinition, metadataBundle, presenter, false)?.also {
                it.bindJson(widgetDefinition.values)
                (it as BaseWidgetView).listener = presenter
            }?.apply {
                setDefinition(widgetDefinition)
                bindJson(layoutManager?.getWidgetStyle(widgetId))
            }
            // A component widget whose componentName has no entry in the bundle is swapped for a
            // fallback presenter of UNKNOWN type.
            if (widgetPresenter is ComponentWidgetPresenter) {
                val componentPresenterId = inflatedWidget.name
                val componentDashboard = dashboardBundle.components.orEmpty()[widgetDefinition.componentName]
                if (componentDashboard == null) {
                    widgetPresenter = FallbackWidgetPresenter(
                        componentPresenterId,
                        widgetDefinition,
                        metadataBundle,
                        presenter,
                        WidgetType2.UNKNOWN
                    )
                } else {
                    widgetPresenter.component = componentDashboard
                }
            }
            widgetPresenter
        }

        widgetCollection.setWidgets(presenters)
        val totalPageCount = manager.pageSize
        perfLogger.bindDashboard(dashboard)
        perfLogger.setPageCount(totalPageCount)
        dashboardSummary.updateAttribute("Pages", totalPageCount.toString())

        // Clamps the requested page. For example, with 3 pages, an index of -1 or 5 becomes 0 and
        // an index of 2 is kept. With 0 pages every index becomes 0.
        val index = manager.getPageIndex(pageId).let { index ->
            if (index < 0 || index > totalPageCount - 1) 0 else index
        }

        // Pages are set up only when both the fragment and its presenter exist.
        presenter.fragment?.let { dashboardFragment ->
            dashboardFragment.presenter?.let { dashboardDataPresenter ->
                (dashboardFragment.binding as DashboardBinding).dashboardPageView.setupPages(totalPageCount, index, dashboardDataPresenter, true)
            }
        }

        // The perf logger times only the binding of the page view.
        perfLogger.startLayout()
        presenter.fragment?.dashboardPageView?.bindDashboard(manager, widgetCollection, index, dashboard)
        perfLogger.endLayout()

        perfLogger.setWidgetCount(manager, index, widgetCollection)
        // Success path: show content, build component children, then queue the bootstrap.
        if (manager.wasPageLayoutSuccessful(index)) {
            presenter.fragment?.showContent()
            // Build and lay out the child widgets of every component widget
            Collections.unmodifiableList(widgetCollection.widgets).filterIsInstance<ComponentWidgetPresenter>().forEach { componentPresenter ->
                val childWidgets = componentPresenter.childWidgets
                // Cleared first so that a repeated layoutPages call does not add duplicate
                // children.
                childWidgets.clear()
                val componentLayoutManagers = componentPresenter.layoutManagers
                // The first manager decides which child widgets exist and what their styles are.
                // Each page below still uses its own manager from the same map.
                val componentManager = componentLayoutManagers.values.firstOrNull()
                if (componentManager == null) {
                    // A component with no layout manager is reported and skipped; other components
                    // carry on.
                    android.support.v4.media.session.a_2.v(
                        IllegalStateException("No layoutManager available"),
                        componentPresenter,
                        "buildWidgetPresentersAndLayout"
                    )
                    return@forEach
                }
                // A null list from the engine counts as no children.
                val inflatedWidgets = runtimeEngine.getComponentWidgets(componentPresenter.widgetName) ?: emptyList()
                val widgets = inflatedWidgets.asSequence()
                    .filter { widget -> componentManager.hasWidget(widget.name) }
                    .mapNotNull { inflatedWidget ->
                        val interactionModel = inflatedWidget.widgetDefinition
                        val widgetDefinition = RuntimeWidgetDefinition(interactionModel)
                        val widgetId = inflatedWidget.name
                        (WidgetType2.getConvertedWidgetType(widgetDefinition.widgetType, widgetDefinition).newInstance(widgetId, widgetDefinition, metadataBundle, presenter, false)?.also { created ->
                            created.bindJson(widgetDefinition.values)
                            (created as? BaseWidgetView)?.listener = presenter
                        })?.apply {
                            setDefinition(widgetDefinition)
                            bindJson(componentManager.getWidgetStyle(widgetId))
                        }
                    }
                    .toList()
                // Pages are set up only when at least one child widget was created.
                if (widgets.isNotEmpty()) {
                    childWidgets.setWidgets(widgets)
                    val pageViews = componentPresenter.widgetViews
                    val pageViewCount = pageViews.size()
                    for (i in 0 until pageViewCount) {
                        val pageKey = pageViews.keyAt(i)
                        val pageView = pageViews.valueAt(i) as ComponentPageView
                        // Stops at the first page key with no manager, so the pages after it are
                        // not set up.
                        val componentPageManager = componentLayoutManagers[pageKey] ?: break
                        with(pageView.dashboardPageView) {
                            setDashboardPageViewListener(DispatchHolder(componentPresenter, componentPageManager))
                            with(componentPresenter) {
                                // A page name that is not found gives a negative index, which is
                                // coerced to 0; for example, -1 becomes 0.
                                currentPageIndex = componentPageManager.getPageIndex(definition.pageName).coerceAtLeast(0)
                                setupPages(componentPageManager.pageSize, currentPageIndex, dashboardPresenter, false)
                            }
                        }
                    }
                }
            }
            if (manager.hasMobileLayout()) {
                dashboardSummary.updateAttribute("Has Mobile Layout", "Yes")
            }
            // Read before the coroutine launches, so mark gets this page's ids.
            visibleWidgetIds = manager.getVisibleWidgetIds(index)
            // Cancels the job stored by the previous layout, so only one launcher or bootstrap
            // stays pending.
            pageJob?.cancel()
            // post defers mark until the page view handles its queued messages, after the binding
            // above. The job is null when there is no view lifecycle.
            pageJob = presenter.getViewLifecycle()?.launch(Dispatchers.Main) {
                presenter.fragment?.let { dashboardFragment ->
                    (dashboardFragment.binding as DashboardBinding).dashboardPageView.post {
                        runtimeEngine.mark(visibleWidgetIds, savedViewMap, index)
                    }
                }
            }
        } else {
            // Failure path: the page's error code is mapped to a message, the progress dialog is
            // dismissed and the two menu items are re-enabled.
            perfLogger.onError()
            val errorData = errorMessageResolver.value.getMessage(manager.getErrorCode(index).toString())
            presenter.fragment?.let { dashboard3Binding ->
                dashboard3Binding.showDefaultError(errorData)
                dashboard3Binding.dismissProgressDialog()
                dashboard3Binding.refreshMenuItem?.isEnabled = true
                dashboard3Binding.riSelectionMenuItem?.isEnabled = true
            }
        }
    }

    /**
     * Uses the top-level global filter widget or, failing that, the first one found among the
     * component children. The result is cached in widgetCollection. The engine subscriber is set
     * whenever filter state exists, even if no filter widget is found.
     */
    fun bindGlobalFilter() {
        presenter.filterState?.let { GlobalFilterState ->
            var w = widgetCollection.globalFilterWidget
            if (w == null) {
                w = widgetCollection.widgets.asSequence().filterIsInstance<ComponentWidgetPresenter>().mapNotNull { presenter -> presenter.childWidgets.globalFilterWidget }.firstOrNull()
                widgetCollection.globalFilterWidget = w
            }
            // Only a FilterWidget is handed to the filter state.
            if (w is FilterWidget) {
                GlobalFilterState.c = w
            }
            runtimeEngine.setGlobalFilterSubscriber(GlobalFilterState.i as GlobalFilterCallback)
        }
    }

    /**
     * Boots the runtime for the page laid out ([bootstrapContinuation]: the engine's bootstrap with
     * the visible widgets, the saved view and the page, then the widgets' subscriptions), off the
     * main thread, since the bootstrap waits for the script.
     */
    fun JSInsightsRuntimeEngine.mark(widgetIds: List<String>, savedView: Map<String, Any?>?, pageIndex: Int) {
        // Replaces pageJob with this job, so the next layoutPages cancels the bootstrap rather
        // than the finished launcher.
        pageJob = presenter.getViewLifecycle()?.launch(Dispatchers.Default) {
            bootstrapContinuation(this@DashboardRenderer, pageIndex)
        }
    }
}
