/*
 * Hosts a dashboard's widgets for a DashboardFragment. It routes widget taps to fullscreen lenses,
 * other dashboards, pages or external links, opens global-filter editors in the bottom sheet, and
 * keeps summary attributes and per-widget timings for analytics. Almost every method reaches the
 * live renderer through dashboardSession and the UI through fragment; both are nullable, so a call
 * made before they are set, or after the fragment is gone, mostly does nothing. Timings work in
 * pairs keyed the same way: detachWidget stamps a start time and attachWidget turns it into a
 * duration, and showMarker and showTooltip do the same per layout key. Selection state lives in
 * three places (the renderer's widget collection, RecordActionManager and the binding's widgets
 * list), and clearWidgetState empties all three together.
 */
package app.dashboard3

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.a_2
import android.view.View
import android.view.ViewManager
import com.bugsnag.android.B_2
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.data.Component
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.input.widgetStepToIncrement
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment
import com.salesforce.easdk.impl.ui.data.DashboardToLens
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import app.lens.actions.TaskRunnable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.StringUtils
import app.analytics.MappedFunction
import app.analytics.ReportDashboard
import app.analytics.TimerLambda
import app.analytics.WidgetLayoutKey
import app.analytics2.EventLogger as CrmaLogger
import app.action.ChartWidget
import app.bridge2.AppUtils
import app.component.ComponentPageView
import app.component.ComponentWidgetPresenter
import app.dashboard.filter.GlobalFilterSet
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import app.events2.WidgetTypeCheck
import app.links.ExternalLinkDialogFragment
import app.lens.actions.LensFragmentArgs
import tabs.TabDependencyProvider
import app.scripting.Invocable
import app.selection.SelectionRegistry
import app.ui.binding.DashboardBinding2
import util.ToastUtils
import app.widget.BaseWidget
import app.widget.BaseWidgetView
import app.widget.WidgetBinding
import app.widget2.PageMode
import app.work.StringListProvider
import globalfilter.ui.DateFilterPresenter
import globalfilter.ui.DimensionFilterPresenter
import globalfilter.ui.FilterController
import globalfilter.ui.MeasureFilterPresenter
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk

/**
 * Serves both WidgetHost interfaces, so widgets and the renderer call back into this one object
 * for loading, timing and selection events.
 */
class DashboardController(
    @JvmField var fragment: DashboardFragment?,
    val context: Context,
    args: DashboardFragmentArgs
) : WidgetHost,
    app.widget.WidgetHost {

    val cacheLazy = lazy(TabDependencyProvider(16))

    /**
     * Read only through widgetHelper, which casts the value to SelectionRegistry, so a provider
     * yielding another type fails at that first read.
     */
    val widgetHelperLazy = lazy(TabDependencyProvider(17))

    val eventListener = ControllerListener(this, 0)

    /**
     * Starts from the args' initial page id, or an empty string when none was passed.
     */
    var dashboardId = args.initialPageId ?: ""
    @JvmField var dashboard: Dashboard? = null
    var dashboardSession: DashboardRenderer? = null
    /**
     * One summary per foreground session. The background handler sends it, and the foreground
     * handler replaces it with a new one whose entry point is "Background".
     */
    var dashboardSummary = (AnalyticsSdk.getLogger(AnalyticsProduct.CRMA) as CrmaLogger).newDashboardSummary()
        .apply { updateAttribute("Entry Point", args.entryPoint ?: "") }
    /**
     * The timing hooks below skip their work while perfLogger and performanceTracker are null.
     */
    var perfLogger: PerfLogger? = null
    var performanceTracker: ReportDashboard? = null

    /**
     * Read by applyGlobalFilter and the foreground handler. dashboardContext delegates to this
     * same field, so a write through either name is seen through both.
     */
    var filterState: B_2? = null

    /** The renderer's global-filter context, under the name TaskRunnable sets it by. */
    var dashboardContext: B_2? by this::filterState

    init {
        // Registers this object with the analytics instance so that the @Subscribe handlers below
        // receive their events on the main thread.
        AnalyticsSdk.getAnalytics().register(this)
    }

    @Suppress("UNCHECKED_CAST")
    val runtimeLazy = lazy(FunctionZeroFactory(this, 0)) as Lazy<FlowMetadataLoader>

    val secondaryLazy = lazy(FunctionZeroFactory(this, 1))

    /**
     * A tap on any widget that is not a filter widget drops all current selections; taps on filter
     * widgets leave them in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(widgetClicked: WidgetTypeCheck) {
        if (!widgetClicked.isFilterWidget) {
            clearWidgetState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appBackgrounded: AppBackgroundedEvent) {
        // Sends the current summary when the app goes to the background; the foreground handler
        // starts a fresh one.
        dashboardSummary.send()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appForegrounded: AppForegroundedEvent) {
        // The new summary must be handed to the renderer as well, or the renderer would keep
        // writing to the summary that was already sent.
        dashboardSummary = (AnalyticsSdk.getLogger(AnalyticsProduct.CRMA) as CrmaLogger).newDashboardSummary()
            .apply { updateAttribute("Entry Point", "Background") }
        dashboardSession?.let {
            it.dashboardSummary = dashboardSummary
            // Restores the attributes the fresh summary lacks: page count (0 without a layout
            // manager) and saved view "Unknown". Global filters and mobile layout are only ever
            // set to "Yes", never to "No".
            dashboardSummary.updateAttribute("Pages", (it.layoutManager?.pageSize ?: 0).toString())
            it.dashboardSummary.updateAttribute("Applied Saved View", "Unknown")
            val filterSet = it.presenter.filterState?.h as GlobalFilterSet?
            if (filterSet != null && !filterSet.globalFilterItems.isEmpty()) {
                it.dashboardSummary.updateAttribute("Global Filters", "Yes")
            }
            if (it.layoutManager?.hasMobileLayout() == true) {
                it.dashboardSummary.updateAttribute("Has Mobile Layout", "Yes")
            }
        }
    }

    /**
     * Expands a widget into a lens. The request is skipped for empty widgets or widgets with
     * fullscreen disabled; otherwise the widget JSON is fetched, its visualization type is
     * overridden, and the lens is stored before navigation.
     */
    fun openWidgetFullscreen(widgetPresenter: BaseWidget, visualizationType: VisualizationType) {
        dashboardSession?.let {
            it.dashboardSummary.updateAttribute("Used Expand", "Yes")
            // avoid issues with empty widgets
            if (widgetPresenter.isEmpty) {
                a_2.x(it, "fullscreenWidget", "widget has no results, skipping fullscreen action", null)
                return
            } else if (widgetPresenter.isFullscreenDisabled) {
                a_2.x(
                    it,
                    "fullscreenWidget",
                    "widget has fullscreen disabled, skipping fullscreen action ${widgetPresenter.widgetKey}",
                    null
                )
                return
            }

            // A widget with a publisher is looked up by that publisher; otherwise it is looked up
            // by its own widget key.
            val publisher = widgetPresenter.publisher

            val json = when (publisher) {
                null -> it.runtimeEngine.getWidgetJson(widgetPresenter.widgetKey)
                else -> it.runtimeEngine.getWidgetJson(publisher)
            }

            (json as? ObjectNode)?.path("parameters")?.let { parameters ->
                if (parameters is ObjectNode) {
                    // Written only when the JSON is an object whose "parameters" is also an
                    // object. Jackson's path returns a missing node for an absent key, so in that
                    // case nothing is written.
                    parameters.put("visualizationType", visualizationType.runtimeScriptName)
                }
            }
            val dashboard = widgetPresenter.getComponentPresenter()?.getDashboard()
            // The lens goes into a static holder that the destination reads, so it must be set
            // before the navigation below.
            DashboardToLens.sLensHolder = it.buildLens(
                widgetPresenter.stepName,
                json,
                true,
                dashboard?.name,
                dashboard?.id
            )
            // Passes the renderer's dashboard id, which leads to openDashboard below with entry
            // point "Dashboard".
            it.presenter.openDashboard(it.dashboard.id)
        }
    }

    override fun refresh() {
    }

    override fun setVisualization(visualizationType: VisualizationType, showLoading: Boolean) {
    }

    /**
     * Navigates to a fixed destination with a LensFragmentArgs bundle built from the id, an entry
     * point and a label string resource. It does nothing while fragment is null.
     */
    fun openDashboard(dashboardId: String) {
        fragment?.let {
            val navController = NavHostFragment.findNavController(it)
            val arguments = HashMap<String, String>()
            arguments["dashboardId"] = dashboardId
            arguments["entryPoint"] = "Dashboard"
            arguments["lensLabel"] = it.getString(2131952848)
            navController.navigate(2131362285, LensFragmentArgs(arguments).toBundle())
        }
    }

    /**
     * Ends the timing pair begun in detachWidget. The key joins the non-null parts of selected
     * value and widget key with "-": for example, "2" and "w1" give "2-w1", and a null selected
     * value gives "w1".
     */
    override fun attachWidget(widgetPresenter: WidgetBinding) {
        perfLogger?.endResultProcess(widgetPresenter)
        performanceTracker?.let { reporter ->
            val widget = widgetPresenter as BaseWidgetView
            val id = widget.widgetKey
            val position = widgetPresenter.selectedValue
            val record = widget.resultMessage.recordCount
            if (reporter.hasWidget(id, position)) {
                val key = listOfNotNull(position, id).joinToString("-")
                // A duration is recorded only when detachWidget stored a start time.
                // computeIfAbsent keeps the first duration per key, built by TimerLambda from the
                // key, record count and start time.
                reporter.pageTimes[key]?.let { startTime ->
                    reporter.durations.computeIfAbsent(
                        key,
                        MappedFunction(0, TimerLambda(reporter, key, record, startTime)) as java.util.function.Function<String, Long>
                    )
                }
            }
        }
    }

    /**
     * Null when there is no fragment; the date filter presenter, the link dialog and setLabel
     * depend on it.
     */
    fun getChildFragmentManager(): FragmentManager? {
        return fragment?.childFragmentManager
    }

    /**
     * Serializes the engine's runtime state to JSON. It returns an empty string when there is no
     * session, no engine or no state, and callers treat a blank result as a reason to fall back.
     */
    fun getRuntimeStateString(includeDashboard: Boolean, includeConfigKeys: Boolean): String {
        return dashboardSession?.let {
            it.runtimeEngine?.let { engine ->
                engine.getRuntimeState(includeDashboard, includeConfigKeys, null)?.let { it1 ->
                    AppUtils.toJsonString(
                        it1
                    )
                }
            }
        } ?: ""
    }

    val widgetHelper: SelectionRegistry
        get() = widgetHelperLazy.value as SelectionRegistry

    override fun showLoading() {
    }

    /**
     * Forwards every argument unchanged to the mobile dashboard; nothing happens without a
     * session, an engine or a mobile dashboard.
     */
    override fun fetchRowValue(
        fieldName: String,
        fieldValue: String,
        selectedRows: JsonNode,
        lensId: String,
        dimension: String?,
        jsFunction: Invocable
    ) {
        dashboardSession?.let {
            it.runtimeEngine?.let { engine ->
                engine.getMobileDashboard()
                    ?.getRowValuesForDimension(fieldName, fieldValue, selectedRows, lensId, dimension, jsFunction)
            }
        }
    }

    /**
     * Null only when fragment is null.
     */
    fun getViewLifecycle(): LifecycleCoroutineScope? = fragment?.viewLifecycleOwner?.lifecycle?.coroutineScope

    /**
     * Opens another dashboard, carrying the current runtime state (config keys, no dashboard) as
     * the page id when applySelections is set.
     */
    fun launchDashboard(dashboardId: String, goalKindKey: String?, applySelections: Boolean) {
        var pageId = ""
        if (applySelections) {
            pageId = getRuntimeStateString(false, true)
        }
        // When selections were requested but the state came back blank, the method calls itself
        // with empty arguments and applySelections false. That call skips this branch, so the
        // recursion stops after one step.
        if (applySelections && StringUtils.isBlank(pageId)) {
            launchDashboard("", "", false)
            return
        }

        val fragment = fragment ?: return

        // With unsaved changes the user is asked before leaving, and the same id, page id and goal
        // key are passed along; otherwise navigation happens at once.
        if (fragment.dashboardViewModel.hasUnsavedState()) {
            AnalyticsSdk.getDashboardAnalytics()
                .promptLeaveDashboard(dashboardId, "Dashboard", pageId, goalKindKey ?: "", "")
        } else {
            fragment.navigateToDashboard(
                DashboardLaunchData(
                    dashboardId,
                    "Dashboard",
                    "",
                    pageId,
                    "",
                    goalKindKey ?: ""
                )
            )
        }
    }

    /**
     * A null componentName switches the dashboard's own page. Otherwise the container widget with
     * that key switches one of its inner pages.
     */
    fun navigateToPage(pageName: String, componentName: String?) {
        if (fragment != null) {
            if (componentName == null) {
                fragment!!.dashboardPageView!!.navigateToPage(pageName)
            } else {
                dashboardSession?.let { renderer ->
                    val widget = renderer.widgetCollection.widgetsByKey[componentName] as ComponentWidgetPresenter
                    widget.navigateToPage(pageName)
                }
            }
        }
    }

    /**
     * Starts a layout timing: the first call per (widget, page, selected value, position) stores
     * the current time, and putIfAbsent keeps that first stamp.
     */
    override fun showMarker(widgetName: String, page: Int, position: Int, selectedValue: String?) {
        performanceTracker?.let { reporter ->
            if (reporter.hasWidget(widgetName, selectedValue)) {
                reporter.pageErrors.putIfAbsent(
                    WidgetLayoutKey(
                        widgetName,
                        page,
                        selectedValue,
                        position
                    ), System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Completes the timing begun in showMarker. Latency is the current time minus the stored
     * stamp, for example 1350 − 1000 = 350 ms, and only the first latency per key is kept.
     */
    override fun showTooltip(widgetName: String, page: Int, position: Int, selectedValue: String?) {
        performanceTracker?.let { reporter ->

            if (reporter.hasWidget(widgetName, selectedValue)) {
                reporter.pageErrors[WidgetLayoutKey(widgetName, page, selectedValue, position)]?.let { start ->
                    reporter.latencies.putIfAbsent(
                        WidgetLayoutKey(
                            widgetName,
                            page,
                            selectedValue,
                            position
                        ),
                        (System.currentTimeMillis()) - start
                    )
                }
            }
        }

        // Runs even when nothing is tracked, so perfLogger still hears that the widget rendered.
        selectItem(widgetName)
    }

    /**
     * Opens an editor in the bottom sheet for one global filter. It needs the filter set, the
     * renderer, its metadata, the fragment and the bottom sheet; if any of these is missing,
     * nothing happens.
     */
    fun applyGlobalFilter(globalFilterItem: GlobalFilterItem) {
        (filterState?.h as GlobalFilterSet?)?.let { filterSet ->
            val renderer = this.dashboardSession
            renderer?.let {
               val metadata = it.metadataBundle
               metadata?.let {
                   fragment?.let {
                       val sheetState = it.bottomSheetState
                       sheetState?.let {
                           // Selections are dropped before any editor opens, so the filter is
                           // edited against an unselected dashboard.
                           clearWidgetState()

                           if (globalFilterItem == null) {
                               FilterController(
                                   this,
                                   sheetState,
                                   filterSet,
                                   metadata
                               )
                               return
                           } else if (globalFilterItem.isLocal && !globalFilterItem.isLocked) {
                               // Only local, unlocked filters get an editor. Types 1 to 3 pick the
                               // presenter, and any other type is ignored.
                               when (globalFilterItem.getFilterType()) {
                                   1 -> { // Dimension type
                                       DimensionFilterPresenter(
                                           globalFilterItem,
                                           this,
                                           sheetState,
                                           metadata,
                                           false
                                       ).start()
                                   }
                                   2 -> { // Date type
                                       // The date editor needs the child fragment manager; without
                                       // one, no editor opens.
                                       val fragmentManager = getChildFragmentManager()
                                       if (fragmentManager != null) {
                                           DateFilterPresenter(
                                               globalFilterItem,
                                               this,
                                               fragmentManager,
                                               sheetState,
                                               false
                                           ).start()
                                       }
                                   }
                                   3 -> { // Measure type
                                       MeasureFilterPresenter(
                                           globalFilterItem,
                                           this,
                                           sheetState,
                                           false
                                       ).start()
                                   }
                               }
                           }
                       }
                   }
               }
            }
        }
    }

    // Helper mthod to open content visible on the clicked element (dashboard, explore lens, text url)
    fun navigateToDestination(
        destinationIdentifier: String,
        v1PageId: String?,
        destinationType: PageMode,
        applySelections: Boolean,
        fromWidget: String?
    ) {
        // Without a renderer, no destination is opened.
        val renderer = dashboardSession ?: return

        val controller = renderer.presenter

        // An explore destination with a step id opens a lens. Built from the put calls below, its
        // JSON has type "chart", and parameters holding the hbar visualization and the step id.
        if (destinationType == PageMode.EXPLORE && !destinationIdentifier.isBlank()) {
            val thisDashboard = renderer.dashboardBundle.components
            // The source component is found by fromWidget among the dashboard's components; with
            // no fromWidget or no match, the lens gets a null component id.
            val component: Component? = fromWidget?.let { (thisDashboard ?: emptyMap<String, Component>())[it] }
            val chart = d_2.A()
            chart.put("visualizationType", VisualizationType.hbar.runtimeScriptName)
            chart.put("step", destinationIdentifier)
            val botOptions = d_2.A()
            botOptions.set<JsonNode>("parameters", chart)
            botOptions.put("type", "chart")
            // Stored in the static lens holder before openDashboard, as in openWidgetFullscreen.
            DashboardToLens.sLensHolder = renderer.buildLens(
                destinationIdentifier,
                botOptions,
                applySelections,
                fromWidget,
                component?.id
            )
            controller.openDashboard(renderer.dashboard.id)
        } else {
            // dispatch on the position of the destination type
            when (destinationType.ordinal) {

                // Ordinal 0: another dashboard, with v1PageId passed on as the goal key.
                0 -> {
                    controller.launchDashboard(destinationIdentifier, v1PageId, applySelections)
                }

                // Ordinal 1: opens a lens by id, with the runtime state as external state when
                // selections apply.
                1 -> {
                    val fragment = controller.fragment ?: return

                    var pageId = ""
                    if (applySelections) {
                        pageId = controller.getRuntimeStateString(false, true)
                    }
                    // An empty lens id, or selections requested with no state, falls back to
                    // launchDashboard with empty arguments.
                    if (destinationIdentifier.isEmpty() || applySelections && StringUtils.isBlank(pageId)) {
                        controller.launchDashboard("", "", false)
                        return
                    }

                    val navController = NavHostFragment.findNavController(fragment)
                    val arguments = HashMap<String, String>()
                    arguments["lensId"] = destinationIdentifier
                    arguments["lensLabel"] = fragment.getString(2131952128)
                    arguments["entryPoint"] = "Dashboard"
                    arguments["externalState"] = pageId
                    navController.navigate(2131362285, LensFragmentArgs(arguments).toBundle())
                }

                // Ordinal 4: a page, either of the dashboard or of the container widget named
                // fromWidget.
                4 -> {
                    controller.navigateToPage(destinationIdentifier, fromWidget)
                }

                // Ordinal 5: destinationIdentifier names the container widget and v1PageId the
                // page; with no page a toast is shown instead.
                5 -> {
                    if (v1PageId == null) {
                        ToastUtils.show(controller.context, 2131952535)
                    } else {
                        controller.navigateToPage(v1PageId, destinationIdentifier)
                    }
                }

                // Ordinal 3: a link. Trusted hosts open directly; any other host first gets a
                // confirmation dialog, and a blank link falls back to launchDashboard.
                3 -> {
                    if (!destinationIdentifier.isBlank()) {
                        val trustedHost = ExternalLinkDialogFragment.isTrustedHost(destinationIdentifier)
                        if (trustedHost) {
                            // startActivity can throw, for example when no app handles the URI, so
                            // any failure falls back to launchDashboard.
                            try {
                                controller.context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(
                                            destinationIdentifier
                                        )
                                    )
                                )
                            } catch (ex: Exception) {
                                a_2.x(
                                    controller,
                                    "navigateToDestination",
                                    "Couldn't open url in link widget $ex",
                                    null
                                )
                                controller.launchDashboard("", "", false)
                            }
                        } else {
                            val fragmentManager = controller.getChildFragmentManager()
                            // Without a child fragment manager the dialog cannot be shown, and the
                            // tap is dropped.
                            fragmentManager ?: return
                            // display confirmation dialog
                            val dialog = ExternalLinkDialogFragment().apply {
                                this.url = destinationIdentifier
                            }
                            dialog.show(fragmentManager, "dialog")
                        }
                    } else {
                        controller.launchDashboard("", "", false)
                    }
                }

                else -> {
                    // Ordinal 2, ordinals above 5, and an explore type with a blank id whose
                    // ordinal is not handled above all end here.
                    a_2.x(
                        controller,
                        "navigateToDestination",
                        "Unsupported type $destinationType",
                        null
                    )
                    controller.launchDashboard("", "", false)
                }
            }
        }
    }

    /**
     * Only marks the widget's render as complete in perfLogger; showTooltip calls it after
     * recording latency.
     */
    override fun selectItem(widgetName: String) {
        perfLogger?.onRenderComplete(widgetName)

    }

    /** A loaded bundle (and saved view) for the fragment: it renders the dashboard (TaskRunnable kind 27). */
    fun onDashboardData(dashboardData: DashboardData) {
        fragment?.let { TaskRunnable(27, it, dashboardData).run() }
    }

    /** A chart's own selection, in the form the chart's selection task reports it. */
    fun onSelectionChanged(widgetName: String, selectedValue: WaveSelectedValues, widgetKey: String?) =
        selectWidgetValue(widgetName, selectedValue, widgetKey)

    /**
     * Applies a chart's selection. A null or empty widgetKey finds the widget by name among the
     * top-level widgets; otherwise the name is looked up among the children of the container with
     * that key.
     */
    fun selectWidgetValue(widgetName: String, selectedValue: WaveSelectedValues, widgetKey: String?) {
        dashboardSession?.let { renderer ->
            val widgetCollection = renderer.widgetCollection
            var widget: WidgetBinding? = null
            if (widgetKey == null || widgetKey.isEmpty()) {
                widget = widgetCollection.findWidget(widgetName)
            } else {
                val item = widgetCollection.widgetsByKey[widgetKey] as ComponentWidgetPresenter
                widget = item.childWidgets.findWidget(widgetName)
            }

            widget?.let {
                // The bar update is posted to the widget's handler, so it runs after
                // setSelectedValues has returned and sees the new selection.
                it.setSelectedValues(selectedValue)
                // The selected widget is the one that the selection bar acts on; with none selected the bar goes.
                if (it is BaseWidget) it.handler.post {
                    if (it.hasSelection()) registerWidgetPresenter(it) else fragment?.let { f -> (f.binding as DashboardBinding2).widgets.clear() }
                }
                // Chart widgets also record their visualization's English label in the summary, so
                // the label does not depend on the device language.
                if (it is ChartWidget) {
                    val data = it.visualizationType.getEnglishLabel(
                        renderer.presenter.context
                    )
                    renderer.dashboardSummary.updateAttribute(
                        "Chart: Made Selection",
                        data
                    )
                }
            }
        }
    }

    /**
     * Queues the label request on the child fragment manager; with no fragment, nothing is queued.
     */
    override fun setLabel(
        actionName: String,
        columnName: String,
        positiveAction: String?
    ) {
        StringListProvider.enqueue(
            getChildFragmentManager() ?: return,
            actionName,
            columnName,
            positiveAction
        )
    }

    /**
     * Order matters: the reset cancels page work and clears selections first. The sheet is then
     * collapsed, the selection list emptied and the SDK caches cleared, and only then does the
     * view model start refreshing.
     */
    fun refreshDashboard() {
        resetDashboard()
        dashboardSummary.updateAttribute("Refreshed Dashboard", "Yes")

        this.fragment?.let {
            val bottomSheet = it.bottomSheetState
            bottomSheet?.collapse()
            (it.binding as DashboardBinding2).widgets.clear()

            AnalyticsSdk.clearCaches(false)

            it.dashboardViewModel.setRefreshing(true)
        }
    }

    override fun setTitle(widgetName: String) {
    }

    /**
     * Replaces a widget's on-screen view. The root is the current page of the widget's paged host
     * when it has one, otherwise the dashboard's current root view.
     */
    override fun setDataSource(widgetPresenter: BaseWidgetView) {
        dashboardSession?.let {
            val presenter = it.presenter
            val pageView = presenter.fragment?.dashboardPageView?.getCurrentRootView()
            val pagedHost = widgetPresenter.presenter
            val page = if (pagedHost != null) {
                val index = pagedHost.currentPage
                if (pagedHost.widgetViews[index] != null) {
                    val widgetContainer = pagedHost.widgetViews[index] as ComponentPageView
                    widgetContainer.dashboardPageView?.getCurrentRootView()
                } else {
                    null
                }
            } else {
                pageView
            }

            val pageNumber = widgetPresenter.currentPage
            if (page == null) {
                // Without a root view there is nothing to replace, so the method stops.
                a_2.s(widgetPresenter, "updateWidgetView", "Root view is null")
                return
            }
            val view = page
            // Tags get a selected-value prefix when one exists: selected value "2" and key "w1"
            // give "2_noData_w1" and "2_error_w1"; with no selected value they give "noData_w1".
            val existingView = view.findViewWithTag<View>(
                "${widgetPresenter.selectedValue?.let { prefix -> prefix + "_" } ?: ""}noData_${widgetPresenter.widgetKey}"
            )
            val errorView = view.findViewWithTag<View>(
                "${widgetPresenter.selectedValue?.let { prefix -> prefix + "_" } ?: ""}error_${widgetPresenter.widgetKey}"
            )
            val selectedTab = view.findViewWithTag<View>(widgetPresenter.buildViewName())
            val hasData = widgetPresenter.showNoData()
            // The no-data placeholder is replaced unless it is absent or showNoData returns true.
            // In that case the error view is replaced if present, otherwise the view tagged with
            // buildViewName.
            val targetView = if (existingView == null || hasData) {
                 if (errorView != null ) {
                     errorView
                 } else {
                     selectedTab
                 }
            } else {
                 existingView
            }

            targetView?.let { oldView ->
                val key = widgetPresenter.widgetIndex
                val type = widgetPresenter.renderMode
                // The new view takes the old view's layout params and z-order, so it lands in the
                // same slot and stacking position.
                val newView = widgetPresenter.createView(presenter.context, view, pageNumber, key, type)
                if (newView != null && oldView !== newView) {
                    newView.setLayoutParams(oldView.getLayoutParams())
                    newView.setZ(oldView.getZ())
                    view.removeView(oldView)
                    val oldParent = newView.getParent()
                    if (oldParent !== view && oldParent is ViewManager) {
                        oldParent.removeView(newView)
                    }

                    if (oldParent == null)
                        view.addView(newView)
                }
            }
        }
    }

    /**
     * Used by refreshDashboard. It resets the view model, drops selections, cancels the renderer's
     * page job, calls onShown on each widget binding, and empties the shared widgetStepToIncrement
     * map.
     */
    fun resetDashboard() {
        a_2.u(this, "reset", "called")

        fragment?.let {
            it.dashboardViewModel.reset()
        }

        // remove filter widget state
        clearWidgetState()

        dashboardSession?.let {
            it.pageJob?.cancel(null)
            it.widgetCollection?.widgets?.forEach { binding ->
                 binding.onShown()
            }
            widgetStepToIncrement.clear()
        }
    }

    /**
     * Marks a widget as the selected filter and adds it to the binding's list, which the selection
     * bar acts on. It then records a unique layout key for timing.
     */
    fun registerWidgetPresenter(presenter: BaseWidget) {
        dashboardSession?.let {
            it.widgetCollection?.selectFilter(presenter)
        }

        fragment?.let {
            if (presenter == null) {
                (it.binding as DashboardBinding2).widgets.clear()
            } else {
                (it.binding as DashboardBinding2).widgets.add(presenter)
            }
        }

        // paged widgets are tracked with the page of their host
        val widget: BaseWidgetView = (presenter as BaseWidgetView)

        // Unpaged widget: the key is (widget key, its page, null, 0). Paged widget: the key is
        // (widget key, host's page, selected value, widget's page). For example, page 2 of a host
        // on page 1 gives (w1, 1, "2", 2).
        if (widget.presenter == null) {
            performanceTracker?.let { reporter ->
                val id = widget.widgetKey
                val page = widget.currentPage
                if (reporter.hasWidget(id, null)) {
                    val key = WidgetLayoutKey(id, page, null, 0)
                    reporter.uniqueIds.add(key)
                }
            }
        } else {
            performanceTracker?.let { reporter ->
                val id = widget.widgetKey
                val page = widget.presenter!!.currentPage
                val position = widget.selectedValue
                val i = widget.currentPage
                if (reporter.hasWidget(id, position)) {
                    val key = WidgetLayoutKey(id, page, position, i)
                    reporter.uniqueIds.add(key)
                }
            }
        }
    }

    /**
     * Clears selection in the renderer's widget collection, in RecordActionManager and in the
     * binding's list, so the three stay in step.
     */
    fun clearWidgetState() {
        dashboardSession?.let {
            it.widgetCollection.clearSelection()
        }
        RecordActionManager.reset()
        fragment?.let {
            (it.binding as DashboardBinding2).widgets.clear()
        }
    }

    /**
     * Starts the timing that attachWidget completes, using the same "-" joined key. putIfAbsent
     * keeps the earliest start when the same widget is detached again before it attaches.
     */
    override fun detachWidget(widgetPresenter: WidgetBinding) {
        perfLogger?.startResultProcess(widgetPresenter)
        performanceTracker?.let { reporter ->
            val widget: BaseWidgetView = widgetPresenter as BaseWidgetView
            val widgetKey = widget.widgetKey
            val index = widgetPresenter.selectedValue

            if (reporter.hasWidget(widgetKey, index)) {
                val uid = listOfNotNull(index, widgetKey).joinToString("-")
                reporter.pageTimes.putIfAbsent(uid, System.currentTimeMillis())
            }
        }
    }
}
