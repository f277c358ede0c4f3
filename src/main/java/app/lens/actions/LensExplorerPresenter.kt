/*
 * Drives a lens screen by building a JS insights explorer runtime off the main thread, from either
 * a saved lens JSON string or dashboard fullscreen parameters. On the main thread it then builds a
 * chart or table widget from the runtime's lens JSON and binds it to the runtime's step adapter,
 * metadata and subscriber. loadLens must run first, and its result reaches the companion's
 * onLensCreated, which calls createWidget, reports analytics and sets the explore label states.
 * The presenter registers with the analytics event bus when constructed, refreshes the undo/redo
 * menu flags on filter changes and unregisters on UnregisterEvent. chartPresenter and
 * tablePresenter are kept once built and reused when the lens switches between the two.
 */
package app.lens.actions

import android.content.Context
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.action.ChartWidget
import app.analytics.AnalyticsEvent
import app.analytics.LensSummary
import app.analytics.TimeSpentBuckets
import app.analytics.TimedWidget
import app.events2.FilterChangedEvent
import app.events2.UnregisterEvent
import app.ui.binding.AbstractCoordinatorBinding
import app.ui.binding.EffectsBindingBase
import app.widget.BaseWidget
import app.widget.LoadState
import app.widget.WidgetRuntimeListener as WidgetSubscriber
import app.widget.WidgetType2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.ui.data.DashboardToLens
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pivot.table.TableWidget
import sdk.bootstrap.AnalyticsSdk

class LensExplorerPresenter(
    mContext: Context,
    mLensPresenter: ExplorerPresenter,
    var explorerSummary: LensSummary,
) {

    val context: Context = mContext
    val lensPresenter: ExplorerPresenter = mLensPresenter

    /**
     * Checked by onLensCreated and runWithLoading; while it is true, neither of them builds the
     * widget again.
     */
    @JvmField
    var loaded = false

    /**
     * Used by loadLens only when dashboardToLens is null; a null or empty value ends creation with
     * created left false.
     */
    var lensJsonString: String? = null

    /** The asset bundle of a dataset launch (ResourceLoaderHelper), read as lensJsonString. */
    var dataSetBundle: String?
        get() = lensJsonString
        set(value) {
            lensJsonString = value
        }
    /**
     * When set, takes precedence over lensJsonString in loadLens, and its JS values are disposed
     * of after the creation attempt.
     */
    var dashboardToLens: DashboardToLens? = null

    /**
     * Passed to createExplorer together with lensJsonString; null is turned into an empty string.
     */
    var lensStateKey: String? = null
    /**
     * The widget currently shown; createWidget only ever assigns chartPresenter or tablePresenter
     * to it.
     */
    var widgetPresenter: BaseWidget? = null

    /** The attached widget; callers ask for it only once the lens has attached one. */
    fun currentWidget(): BaseWidget = checkNotNull(widgetPresenter) { "No widget attached" }
    /**
     * Copied from the runtime after a successful creation; createWidget does nothing while it is
     * null.
     */
    var lensJson: JsonNode? = null
    var metadataBundle: MetadataBundle = MetadataBundle.EMPTY_METADATA_BUNDLE

    /** The runtime engine, as the explorer's filter formatter reaches the explorer through it. */
    val explorerProvider: JSInsightsExplorerRuntimeEngine
        get() = runtimeEngine

    /** The lens's dataset metadata, as the explorer's filters read it. */
    val dataset: MetadataBundle
        get() = metadataBundle

    /**
     * Created in init and kept for the presenter's lifetime; explorer creation, undo/redo counts,
     * widget metadata and subscribers all come from it.
     */
    val runtimeEngine: JSInsightsExplorerRuntimeEngine

    var chartPresenter: ChartWidget? = null
    var tablePresenter: TableWidget? = null
    var widgetView: View? = null

    var widgetDefinition: RuntimeWidgetDefinition? = null
    var stepAdapter: RuntimeStepAdapter? = null

    /**
     * Held so that a new loadLens call can cancel an earlier load that is still running.
     */
    var loadJob: Job? = null

    init {
        runtimeEngine = JSInsightsExplorerRuntimeEngine()
        // Registration lets the two @Subscribe handlers receive events on the main thread; an
        // UnregisterEvent removes it again.
        AnalyticsSdk.getAnalytics().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterChangedEvent) {
        // A filter change can alter the runtime's undo and redo stacks, so the menu flags are
        // recomputed before the summary marks the filters as modified.
        updateUndoRedoMenu()
        this.explorerSummary.updateAttribute("Modified Filters", "Yes")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnregisterEvent) {
        AnalyticsSdk.getAnalytics().unregister(this)
    }

    fun getVisualizationType(): VisualizationType {
        // Falls back to hbar until a widget exists.
        return widgetPresenter?.visualizationType ?: VisualizationType.hbar
    }

    /**
     * Mirrors the runtime's undo and redo counts into the fragment's flags, then asks the
     * activity, if one is attached, to rebuild its options menu so the items follow; a count of 0
     * disables the item.
     */
    fun updateUndoRedoMenu() {
        val jSInsightsExplorerRuntimeEngine = runtimeEngine
        val lensFragment = lensPresenter.fragment
        if (jSInsightsExplorerRuntimeEngine.undoCount > 0) {
            lensFragment.undoEnabled = true
            lensFragment.getActivity()?.invalidateOptionsMenu()
        } else {
            lensFragment.undoEnabled = false
            lensFragment.getActivity()?.invalidateOptionsMenu()
        }

        if (jSInsightsExplorerRuntimeEngine.redoCount > 0) {
            lensFragment.redoEnabled = true
            lensFragment.getActivity()?.invalidateOptionsMenu()
        } else {
            lensFragment.redoEnabled = false
            lensFragment.getActivity()?.invalidateOptionsMenu()
        }
    }

    /**
     * Needs a main dataset, a non-live runtime, a step adapter that is not a custom query, and a
     * widget definition with explore enabled; a null step adapter or definition makes it false, so
     * it is false before createWidget has run.
     */
    fun canExplore(): Boolean {
        return metadataBundle.mainDataset != null && !runtimeEngine.isLiveDataset &&
                stepAdapter != null && !stepAdapter!!.isCustomQuery &&
                widgetDefinition != null && widgetDefinition!!.isExploreEnabled
    }

    fun load(perfLogger: PerfLogger) = loadLens(perfLogger)

    fun loadLens(perfLogger: PerfLogger) {
        // Cancelling first stops two loads from racing each other to call onLensCreated.
        loadJob?.cancel(null)
        // Runs on Dispatchers.Default inside the fragment's view lifecycle scope, so the job is
        // cancelled along with the view's lifecycle.
        loadJob = lensPresenter.fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            var created = false
            perfLogger.startBootstrap()

            // Fullscreen parameters, when present, win over the lens JSON string; created stays
            // false on invalid input, so onLensCreated reports an error.
            val runtimeParams = dashboardToLens
            if (runtimeParams == null) {
                if (TextUtils.isEmpty(lensJsonString)) {
                    a_2.x(
                        this@LensExplorerPresenter,
                        "createExplorerForLens",
                        "empty json string",
                        null)
                } else {
                    created = runtimeEngine.createExplorer(
                        lensJsonString!!,
                        lensStateKey.orEmpty())
                }
            } else {
                if (runtimeParams.hasValidData()) {
                    created = runtimeEngine.createExplorerForFullscreen(
                        runtimeParams.stepJson!!,
                        runtimeParams.widgetJson!!,
                        runtimeParams.queryJson,
                        runtimeParams.lastResultQueryInfo,
                        runtimeParams.dateVersion,
                        runtimeParams.assetExtendedMetadata,
                        runtimeParams.lastResultMetadata,
                        runtimeParams.metadataBundle)
                } else {
                    a_2.x(
                        this@LensExplorerPresenter,
                        "createExplorerForFullscreen",
                        "incorrect parameters",
                        null)
                }

                // Runs whether or not the parameters were valid, so the JS values are released
                // after exactly one attempt.
                runtimeParams.disposeJSValues()
            }
            perfLogger.endBootstrap()

            if (created) {
                lensJson = runtimeEngine.lensJson
                // A lens with no id gives the perf logger an empty string instead of null.
                val it: String = lensJson!!.path("id").asText("")
                perfLogger.bindLens(it)
                // onLensCreated touches views, so both outcomes switch to the main thread before
                // calling it.
                withContext(Dispatchers.Main) {
                    onLensCreated(this@LensExplorerPresenter, perfLogger, true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onLensCreated(this@LensExplorerPresenter, perfLogger, false)
                }
            }
        }
    }

    fun execute(runnable: Runnable) = runWithLoading(runnable)

    /**
     * Shows the loading overlay and hides the current widget before running the runnable; if the
     * lens is not yet loaded, the widget is rebuilt afterwards, the menu flags are refreshed and
     * the views are reattached.
     */
    fun runWithLoading(runnable: Runnable) {
        (lensPresenter.fragment.binding as AbstractCoordinatorBinding).overlay.setVisibility(View.VISIBLE)
        if (widgetPresenter != null) {
            widgetPresenter!!.onHidden()
        }
        runnable.run()
        if (!loaded) {
            createWidget()
            updateUndoRedoMenu()
            widgetPresenter?.attachViews()
        }
    }

    /**
     * Builds or reuses the widget for the runtime's current lens state and wires it to the
     * runtime; the runtime must already hold an explorer, and lensJson must be set.
     */
    fun createWidget() {
        if (lensJson != null) {
            val stepName = getStepName(lensJson)
            // The step name is the first key of state.steps, or empty when that node is absent.
            stepAdapter = runtimeEngine.createRuntimeStepAdapter(stepName)
            runtimeEngine.initWidget(lensJson!!.path("state"))
            val widget = runtimeEngine.widget

            // With no widget in the runtime, the previous widget and its bindings are left
            // untouched.
            if ((widget == null)) {
                a_2.x(this,
                    "createWidgetPresenter",
                    "no widgets found",
                    null)
                return
            }

            widgetDefinition = RuntimeWidgetDefinition(widget.widgetDefinition)
            // The lens JSON's visualizationType overrides the one carried in the widget
            // definition.
            widgetDefinition!!.overriddenVisualizationType =
                    VisualizationType.safeValueOf(lensJson!!.path("visualizationType").asText())

            // modifyWidget decides whether the view tree is replaced: it is true for the first
            // widget or a type switch, and false when the same presenter is reused. For example,
            // if a table is shown and the lens becomes a chart, chartPresenter is built or reused
            // and modifyWidget turns true.
            val newWidget: Boolean = widgetPresenter == null
            var modifyWidget: Boolean = newWidget
            val lensFragment = lensPresenter.fragment

            val widgetType: WidgetType2 = widget.widgetType
            // 3 is the chart type and 14 the table type (ordinal + 1)
            when (widgetType.ordinal + 1) {
                3 -> {
                    // Built once and reused on later calls, so its listeners are set only when it
                    // is first created.
                    if (chartPresenter == null) {
                        chartPresenter = WidgetType2.CHART.newInstance(widget.name,
                            widgetDefinition!!,
                            metadataBundle,
                            null,
                            true) as ChartWidget
                        chartPresenter!!.listener = lensPresenter
                        // A bar tapped shows the action sheet for the selection; none selected hides it.
                        chartPresenter!!.selectionListener = { selected: Int -> if (selected == 1) lensPresenter.refresh() else lensPresenter.showLoading() }
                    }
                    if (!newWidget) {
                        if (widgetPresenter === chartPresenter) {
                            modifyWidget = false
                        } else {
                            modifyWidget = true
                        }
                    }
                    widgetPresenter = chartPresenter
                 }
                14 -> {
                    if (tablePresenter == null) {
                        tablePresenter = WidgetType2.TABLE.newInstance(widget.name,
                            widgetDefinition!!,
                            metadataBundle,
                            null,
                            true) as TableWidget
                        tablePresenter!!.listener = lensPresenter
                    }
                    if (!newWidget) {
                        if (widgetPresenter === tablePresenter) {
                            modifyWidget = false
                        } else {
                            modifyWidget = true
                        }
                    }
                    widgetPresenter = tablePresenter
                    // Only the table branch pushes the visualization type to the explorer
                    // presenter here.
                    lensPresenter.setVisualization(getVisualizationType(), true)
                }
                else -> {
                    throw IllegalStateException("Only Chart and Table widgets are supported in Lens")
                }
            }

            if (modifyWidget) {
                val widgetPres = widgetPresenter
                if (widgetPres != null) {
                    val binding = lensFragment.binding as AbstractCoordinatorBinding
                    val view = widgetPres.createView(context,
                        binding.rootLayout,
                        0,
                        -1,
                        "normal")
                    widgetView = view
                    // The view is swapped into rootLayout only while the fragment has an activity
                    // and is added; otherwise widgetView is kept but not shown.
                    if ((widgetView != null)) {
                        if ((lensFragment.activity != null)) {
                            if (lensFragment.isAdded) {
                                (lensFragment.binding as AbstractCoordinatorBinding).rootLayout.removeAllViews()
                                // A value of -1 for both dimensions is MATCH_PARENT, so the widget
                                // fills the root layout.
                                widgetView!!.setLayoutParams(LinearLayout.LayoutParams(-1, -1))
                                (lensFragment.binding as AbstractCoordinatorBinding).rootLayout.addView(
                                    widgetView)
                                lensFragment.showContent()
                            }
                        }
                    }
                }
            }

            if (widgetPresenter != null) {

                val json = lensJson
                // Jackson's path returns the MissingNode singleton for absent keys, so the
                // identity check detects a lens without state.widgets; the key is then empty, and
                // otherwise it is the first widget key.
                var widgets: JsonNode =
                    if (json != null) json.path("state").path("widgets")
                    else MissingNode.getInstance()

                val widgetKey: String
                if (widgets === MissingNode.getInstance()) {
                    widgetKey = ""
                } else {
                    widgetKey = widgets.fieldNames().next()
                }

                widgetPresenter!!.widgetKey = widgetKey
                widgetPresenter!!.setDefinition(widgetDefinition!!)
                widgetPresenter!!.stepAdapter = stepAdapter!!
                // Metadata for the key must exist; a null from the runtime throws at the !!.
                widgetPresenter!!.requestManager = runtimeEngine.getWidgetMetadata(widgetKey)!!

                // A chart whose widget has no parameters node gets a column map built by the
                // runtime first.
                if (widgetPresenter is ChartWidget
                        && lensJson!!.path("state")
                            .path("widgets").path(widgetKey)
                            .path("parameters").isMissingNode()) {

                            runtimeEngine.createColumnMap()
                }
                val subscriber = runtimeEngine.getRuntimeSubscriber(widgetKey)

                // The old publisher is unsubscribed before the new one is set, so the widget gets
                // updates from one runtime subscriber at a time; ready is set before subscribing.
                if (subscriber != null) {
                    val baseWidget = widgetPresenter
                    val oldSubscriber = baseWidget!!.publisher
                    oldSubscriber?.unSubscribe()

                    baseWidget.publisher = subscriber
                    baseWidget.ready = true
                    val runtimePublisher = WidgetSubscriber(baseWidget, baseWidget)
                    subscriber.subscribe(runtimePublisher)
                }
            }
        }
    }

    companion object {
        /**
         * Returns the first step name under state.steps, or an empty string when json is null or
         * has no steps node.
         */
        fun getStepName(json: JsonNode?): String {
            var steps =
                if (json != null) json.path("state").path("steps")
                else MissingNode.getInstance()
            if (steps === MissingNode.getInstance())  {
                return ""
            } else  {
                return steps.fieldNames().next()
            }
        }

        /**
         * The main-thread end of loadLens, which returns at once if already loaded. Otherwise it
         * builds the widget and shows the default error when creation failed, no widget exists,
         * its state is ERROR or it has no view. On success it logs open-asset analytics only while
         * the fragment is visible, then updates the explore labels.
         */
        fun onLensCreated(
            lensPresenter: LensExplorerPresenter,
            perfLogger: PerfLogger,
            success: Boolean,
        ) {
            if (lensPresenter.loaded) {
                return
            }

            lensPresenter.createWidget()
            val ctx: Context = lensPresenter.context
            val lensListener = lensPresenter.lensPresenter
            var showError: Boolean = !success
            val widget = lensPresenter.widgetPresenter
            if (!showError)  {
                if (widget != null && widget.state !== LoadState.ERROR && lensPresenter.widgetView != null) {
                    showError = false
                } else {
                    showError = true
                }
            }

            if (showError) {
                var errorStr: String = ctx.getString(R.string.common_error)

                lensPresenter.lensPresenter.fragment.showDefaultError(errorStr)
                return

            } else if (lensListener.fragment.isVisible) {

                val summary = lensPresenter.explorerSummary
                var assetType: String = summary.type
                // Entry Point must already be in the summary's attributes as a String, or the !!
                // and the cast throw.
                val loadSource = summary.getAttributes()["Entry Point"]!! as String
                // The perf logger's EPT is reported as a bucket label, not as a raw time.
                val time = TimeSpentBuckets.bucketLabel(perfLogger.getEpt())
                AnalyticsEvent.sendOpenAsset(assetType, loadSource, time)
                lensPresenter.explorerSummary.updateAttribute(
                    "Visualization Type",
                    lensPresenter.getVisualizationType().getEnglishLabel(ctx))

                // The summary uses this presenter's canExplore, while the labels below use the
                // explorer controller's canExplore.
                if (!lensPresenter.canExplore()) {
                    lensPresenter.explorerSummary.updateAttribute(
                        "Exploration Disabled", "Yes")
                }
            }

            // The three label texts are enabled or disabled together.
            val exploreEnabled = lensListener.explorerController.canExplore()
            val exploreOptionsPresenter = lensListener.fragment.labelController
            val labels = exploreOptionsPresenter.binding as EffectsBindingBase

            labels.secondText.setEnabled(exploreEnabled)
            labels.fifthText.setEnabled(exploreEnabled)
            labels.thirdText.setEnabled(exploreEnabled)
            // Reaching this line means showError was false, which required widget to be non-null.
            widget!!.updateStores()

            // Table widgets get a TimedWidget listener tagged with the Lens asset type.
            if (widget is TableWidget) {
                val assetType: String = AssetType.Lens.name
                lensListener.listener = TimedWidget(assetType)
            }

            // The page-loaded event fires only on the success path, because the error branch
            // returns earlier.
            EventNotifier.notifyEvent(PageEvent.LensPageLoaded)
        }
    }
}
