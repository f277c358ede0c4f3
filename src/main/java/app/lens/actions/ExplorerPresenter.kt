/*
 * Runs a lens's explorer screen. It builds its runtime collaborators from the launch bundle, takes
 * widget, chart and field-selection callbacks, and passes the real work to LensExplorerPresenter.
 * Construction resets the JS runtime view manager, sets this object as the sheet state's callback
 * and as the runtime's query listener, and registers it on the SDK event bus. A LensSummary
 * collects usage attributes: it is sent when the app goes to the background and replaced when it
 * returns. attachWidget computes the column map that updateAdapters later feeds to the sheet's
 * lists, and detachWidget and attachWidget together bracket the perf and first-timer measurements.
 */
package app.lens.actions

import app.analytics.LensSummary
import app.analytics.TimedWidget
import app.coroutine.ResourceLoaderHelper
import androidx.recyclerview.widget.ItemTouchHelper
import app.dispatch.DispatchRunnable as TitleRunnable
import app.errors.ApiErrorMessageMapper
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import app.events2.LensPresenterHolder
import app.featureflags.FeatureFlagStore
import app.filters.FilterSelectionListener
import app.lens.ui.BottomSheetState
import app.scripting.Invocable
import app.snapshot.LocalSnapshotRunnable
import app.ui.messages.FragmentMessages
import app.widget.BaseWidget
import app.widget.BaseWidgetView
import app.widget.WidgetBinding
import app.widget.WidgetHost
import app.work.StringListProvider
import explorer.ui.ChartBuilderAdapter
import explorer.ui.ColumnTouchHelperCallback
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk
import app.analytics2.EventLogger as CrmaSdkProvider
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeViewManager
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStepType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.Lens
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.lens.LensFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExplorerPresenter(
    val fragment: LensFragment,
    val options: LensLaunchBundle
) : WidgetHost, FilterSelectionListener {

    /**
     * Optional timer sink. showTooltip reports it and then sets it to null, so each assigned
     * listener reports at most once.
     */
    var listener: TimedWidget? = null
    var lens: Lens? = null
    /**
     * Set on each attachWidget call. It is null when the widget has no publisher or there is no
     * step adapter, and then updateAdapters does nothing.
     */
    var columnMapDefinition: ExplorerColumnMapDefinition? = null
    var selectionPending = false
    /**
     * Posted by selectItem, with a delay, only when the local-snapshot flag is on.
     */
    val localSnapshotRunnable = LocalSnapshotRunnable(this, 4)
    val context: Context
    @JvmField
    val perfLogger: PerfLogger
    var explorerSummary: LensSummary
    val runtimeContext: BottomSheetState
    val runtimeDelegate: ResourceLoaderHelper
    val errorFormatter: ApiErrorMessageMapper
    val explorerController: LensExplorerPresenter
    val mainHandler: Handler

    /** The explorer controller, as the sheet's and dialogs' actions reach it. */
    val presenter: LensExplorerPresenter
        get() = explorerController

    /** The dataset's loaders (ids 1000 and 2000), as the fragment starts them. */
    val datasetLoader: ResourceLoaderHelper
        get() = runtimeDelegate

    /** The usage summary, as the sheet's and dialogs' actions record to it. */
    val analytics: LensSummary
        get() = explorerSummary

    init {
        // Read from the fragment's binding, so that binding must exist before this presenter is
        // built.
        context = fragment.binding.rootLayout.context
        perfLogger = PerfLogger()

        // fails fast when the CRMA provider is missing or of another type
        AnalyticsSdk.instance.getProvider(AnalyticsProduct.CRMA) as CrmaSdkProvider
        this.explorerSummary = LensSummary()
        // Falls back to "Unknown" when the bundle has no entry point.
        explorerSummary
            .updateAttribute("Entry Point", options.entryPoint ?: "Unknown")

        val primaryId = options.primaryId
        val secondaryId = options.secondaryId
        // Picks the primary id if it is non-empty, otherwise the secondary id, otherwise the empty
        // string. For example, a null primary and a secondary of "s1" give "s1". Every branch
        // yields a non-null string, so the !! below cannot throw.
        val finalId =
            if (!TextUtils.isEmpty(primaryId)) primaryId else if (!TextUtils.isEmpty(secondaryId)) secondaryId else ""
        JSRuntimeViewManager.reset(finalId!!)

        // The sheet state keeps the primary id, while the loader helper below gets the secondary
        // id, or the empty string when it is null.
        val state = BottomSheetState()
        state.context = context
        state.lensId = primaryId
        state.callback = this
        state.perfLogger = perfLogger
        this.runtimeContext = state
        this.runtimeDelegate = ResourceLoaderHelper(context, secondaryId.orEmpty(), this, perfLogger)

        this.errorFormatter = ApiErrorMessageMapper(context)
        this.explorerController = LensExplorerPresenter(context, this, explorerSummary)
        // Main-looper handler. setVisualization, setTitle and selectItem post through it, so those
        // callbacks may arrive on any thread.
        mainHandler = Handler(context.getMainLooper())
        JSRuntimeMobileDelegate.getInstance().setQueryListener(LensQueryListener(this))
        // Registration lets the two onEvent methods receive app background and foreground events
        // on the main thread.
        AnalyticsSdk.getEventBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppBackgroundedEvent?) {
        // Sends the summary gathered so far when the app is backgrounded.
        explorerSummary.send()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppForegroundedEvent?) {
        AnalyticsSdk.instance.getProvider(AnalyticsProduct.CRMA) as CrmaSdkProvider
        this.explorerSummary = LensSummary()
        explorerSummary.updateAttribute("Entry Point", "Background")
        val summary = this.explorerSummary
        val controller = this.explorerController
        controller.explorerSummary = summary
        summary
            .updateAttribute(
                "Visualization Type",
                controller.getVisualizationType().getEnglishLabel(controller.context)
            )
    }

    override fun refresh() {
        val presenter = explorerController
        // Runs the UI part only when a widget presenter exists, but the "Chart: Made Selection"
        // attribute below is recorded in every case.
        if (presenter.widgetPresenter != null) {
            val stepAdapter = presenter.stepAdapter
            // Changed means exploring is allowed, a step adapter exists, its step is not a
            // grain-value step, and the chart is not a values table. All four must hold.
            val chartChanged =
                presenter.canExplore() && stepAdapter != null && stepAdapter.type !== JSInsightsRuntimeStepType.GrainValueStep && presenter.widgetPresenter!!.visualizationType != VisualizationType.valuestable
            val openButtonEnabled = RecordActionManager.isOpenButtonEnabled()
            val lensFragment = presenter.lensPresenter.fragment
            val recordActionBar = lensFragment.recordActionBar
            // Slides the record action bar down by its own height over 100 ms, then hides the
            // explorer sheet (state 5).
            val animator = ObjectAnimator.ofFloat(
                recordActionBar.binding.recordActionLayout,
                View.TRANSLATION_Y,
                0.0f,
                recordActionBar.binding.recordActionLayout.height.toFloat()
            )
            animator.duration = 100L
            animator.start()
            lensFragment.explorerSheet.behavior.state = 5
            // Posting to the content layout defers the visibility change until the current UI work
            // finishes, after the slide has started.
            lensFragment.binding.contentLayout.post(LensSheetVisibilityRunnable(lensFragment, openButtonEnabled, chartChanged))
        }
        explorerSummary.updateAttribute(
            "Chart: Made Selection",
            explorerController.getVisualizationType().getEnglishLabel(context)
        )
    }

    override fun setVisualization(type: VisualizationType, reloadRequired: Boolean) {
        // The deferred task carries both the type and the reload flag to the main thread.
        mainHandler.post(DeferredUiTask(this, type, reloadRequired))
    }

    override fun showLoading() {
        val lensFragment = explorerController.lensPresenter.fragment
        // Always hides the record action bar, but collapses the bottom sheet only when it is
        // expanded. A sheet in any other state is left unchanged.
        lensFragment.recordActionBar.hide()
        val behavior = lensFragment.bottomSheet.behavior
        // 3 is the expanded state, 5 the hidden one
        if (behavior != null && behavior.state == 3) {
            behavior.state = 5
        }
    }

    fun onStatusMessage(details: String) {
    }

    fun showError(details: String?) {
        // A "NOT_FOUND" detail also marks the API gap attribute before the message is mapped and
        // shown.
        if ("NOT_FOUND" == details) {
            explorerSummary.updateAttribute("Viewed API Gap Error", "Yes")
        }
        val errorMessage = errorFormatter.map(details)
        FragmentMessages.show(fragment, errorMessage, 2)
    }

    override fun attachWidget(widget: WidgetBinding) {
        // Only a BaseWidget initializes the record action manager; other bindings skip that step.
        if (widget is BaseWidget) {
            RecordActionManager.init(widget)
        }
        val presenter = explorerController

        // Rebuilt from the step adapter's last result on every attach, so it tracks the latest
        // data. updateAdapters reads it later.
        this.columnMapDefinition =
            if (presenter.widgetPresenter?.publisher == null || presenter.stepAdapter == null) {
                null
            } else presenter.runtimeEngine.constructChartBuildingConfig(
                presenter.widgetPresenter!!.visualizationType, presenter.widgetPresenter!!.publisher!!,
                presenter.stepAdapter!!.lastResult, presenter.stepAdapter!!
            )
        // Closes the result-process timing that detachWidget opened.
        perfLogger.endResultProcess(widget)
        perfLogger.onAllResultProcessEnd()
        val timedWidget = listener
        if (timedWidget != null) {
            // When a listener is set, the widget must be a BaseWidgetView; otherwise this cast
            // throws.
            timedWidget.stopFirstTimer((widget as BaseWidgetView).message.recordCount)
        }
    }

    override fun detachWidget(widget: WidgetBinding) {
        // Opens the perf timing and the first timer, which attachWidget closes. The time between
        // detach and attach is what gets measured.
        perfLogger.startResultProcess(widget)
        val timedWidget = listener
        if (timedWidget != null) {
            timedWidget.startFirstTimer()
        }
    }

    override fun setDataSource(view: BaseWidgetView?) {
        // Announces this presenter on the event bus, refreshes the sheet lists from the current
        // column map, and reveals the content by hiding the overlay.
        AnalyticsSdk.getEventBus().post(LensPresenterHolder(this))
        updateAdapters()
        fragment.binding.overlay.visibility = View.GONE
    }

    fun getRuntimeStepAdapter(): RuntimeStepAdapter {
        val presenter = explorerController
        var stepAdapter = presenter.stepAdapter
        // When no step adapter exists yet, an IllegalStateException is passed to a_2.v. An adapter
        // is then built from the step name in the lens JSON and stored on the controller, so later
        // calls reuse it.
        if (stepAdapter == null) {
            android.support.v4.media.session.a_2.v(
                IllegalStateException("RuntimeStepAdapter is not initialized yet"),
                presenter,
                "getRuntimeStepAdapter"
            )
            val stepName: String = LensExplorerPresenter.getStepName(presenter.lensJson)
            stepAdapter = presenter.runtimeEngine.createRuntimeStepAdapter(stepName)
            presenter.stepAdapter = stepAdapter
        }
        return stepAdapter!!
    }

    fun updateAdapters() {
        val columnMapDefinition = columnMapDefinition
        // Does nothing until attachWidget has produced a column map.
        if (columnMapDefinition != null) {
            val type: VisualizationType = explorerController.getVisualizationType()
            val sheet = fragment.explorerSheet
            if (sheet.explorerPresenter != null) {
                val chartBuilderList = sheet.binding.chartBuilder.list
                // The first call installs a ChartBuilderAdapter with a drag-and-drop touch helper.
                // Later calls reuse that adapter, load the new map, refresh it and clear its
                // modified flag. This path runs only when the sheet has an explorer presenter.
                if (chartBuilderList.adapter == null) {
                    val adapter = ChartBuilderAdapter(columnMapDefinition, sheet.explorerPresenter!!)
                    chartBuilderList.adapter = adapter
                    val callback = ColumnTouchHelperCallback(adapter)
                    ItemTouchHelper(callback).attachToRecyclerView(chartBuilderList)
                } else {
                    val adapter = chartBuilderList.adapter as ChartBuilderAdapter
                    adapter.setColumnMapDefinition(columnMapDefinition)
                    adapter.refresh()
                    adapter.modified = false
                }
            }
            val vizTypeList = sheet.binding.vizTypeSelector.list
            // The type list is created once, even when the sheet has no presenter. Every call then
            // syncs its selection to the controller's current type.
            if (vizTypeList.adapter == null) {
                vizTypeList.adapter = ExplorerVisualizationAdapter(sheet.explorerPresenter)
            }
            if (vizTypeList.adapter is ExplorerVisualizationAdapter) {
                (vizTypeList.adapter as ExplorerVisualizationAdapter).selectType(type)
            }
        }
    }

    override fun setTitle(title: String) {
        // Posts the title runnable to the main thread with this presenter.
        mainHandler.post(TitleRunnable(this, 4))
    }

    override fun fetchRowValue(
        path: String,
        label: String,
        record: JsonNode,
        value: String,
        hierarchyLevel: String?,
        callback: Invocable
    ) {
        // Row values come back through the callback from the runtime engine.
        explorerController.runtimeEngine.getRowValuesForDimension(path, label, record, callback)
    }

    override fun onFieldsSelected(fields: List<*>?) {
        val controller = explorerController
        // A null list throws here. A non-empty list with no selected field does nothing, and an
        // empty list clears the widget's selection.
        if (!fields!!.isEmpty()) {
            // only the first selected field is applied
            for (field in fields as List<WaveValue>) {
                if (field.isSelected) {
                    val fieldName = field.fieldName
                    controller.runWithLoading(TaskRunnable(1, controller, fieldName))
                    break
                }
            }
        } else {
            val widgetPresenter = controller.widgetPresenter
            if (widgetPresenter != null) {
                widgetPresenter.clearSelection()
            }
        }
    }

    override fun showMarker(path: String, start: Int, end: Int, type: String) {
        // Starts the second timer, which showTooltip stops.
        val timedWidget = listener
        if (timedWidget != null) {
            timedWidget.startSecondTimer()
        }
    }

    override fun showTooltip(path: String, start: Int, end: Int, type: String) {
        // Stops the second timer, reports, and drops the listener before marking the item as
        // rendered.
        val timedWidget = listener
        if (timedWidget != null) {
            timedWidget.stopSecondTimer()
            timedWidget.report()
            listener = null
        }
        selectItem(path)
    }

    override fun setLabel(label: String, color: String, formula: String) {
        StringListProvider.showLabelDialog(fragment.getChildFragmentManager(), label, color, formula)
    }

    override fun selectItem(path: String) {
        // Records render completion for the path. When the local-snapshot flag is on, the snapshot
        // runs 500 ms later.
        perfLogger.onRenderComplete(path)
        if (FeatureFlagStore.isEnabled("android.com.salesforce.wave.localSnapshot")) {
            mainHandler.postDelayed(localSnapshotRunnable, 500L)
        }
    }
}
