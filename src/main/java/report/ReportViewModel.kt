/*
 * Loads one report into a shared JavaScript runtime and exposes its state to the UI as LiveData
 * and replaying flows. Construction registers a query listener and calls refreshReport, which
 * makes a fresh perf logger and launches ReportLoadLambda with this view model. bootstrap
 * evaluates a MobileExport constructor with temporary globals, suspends until the export's
 * callback answers, then records the chart and table widget ids and the supported chart types in a
 * new FilterRuntimeState. A summary analytics session is opened by startSummaryAnalytics and
 * logged and dropped by flushSummaryAnalytics, which onCleared also calls.
 */
package report

import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.ServiceFactory
import android.support.v4.media.session.a_2
import android.text.style.URLSpan
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.analytic.perf.PerfData
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeAppInstanceIdManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.report.ReportFeedbackData
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.model.OAReportDescribe
import com.salesforce.easdk.impl.ui.data.WaveSelectedValuesUtil
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import events.Event
import executor.WorkPriority
import app.filter.FilterOperatorSpec
import app.bridge2.JsValueConverter
import app.scripting.JsonMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.chart.picker.FilterArgs
import app.filter2.ReportLoadLambda
import scripting.ObjectMappers
import app.settings2.FeedbackPrefs
import app.analytics.ReportSummary
import app.analytics.SdkEvents
import app.analytics.TimeSpentBuckets
import app.analytics.TimedWidget
import app.bridge.value.DataTable
import pivot.table.TableWidgetBase
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

abstract class ReportViewModel(
    val args: FilterArgs,
    private val reportApi: WaveClient,
    internal val favoritesRepo: FavoritesRepo,
    private val perfLoggerProvider: ServiceFactory,
    val isReportMode: Boolean,
    feedbackPrefs: FeedbackPrefs,
    private val summaryProvider: (String) -> ReportSummary,
    val workerDispatcher: CoroutineDispatcher,
) : BaseReportViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    final override lateinit var currVizType: VisualizationType

    final override var pageHandler: FilterOperatorSpec? = null

    /**
     * Replaced by a new instance on every bootstrap, so changeChartType and getVisualizationTypes
     * throw if called before the first bootstrap has run.
     */
    lateinit var engine: FilterRuntimeState

    /** False until bootstrap has created the engine. */
    val isEngineInitialized: Boolean get() = ::engine.isInitialized

    /**
     * Its widgetId gates the render event and perf report in onTableRendered; releaseWidgets
     * unsubscribes it and sets it to null.
     */
    var widgetPublisher: JSRuntimeWidgetPublisher? = null
    /**
     * Its stepConnector is where applySelection sends grouping selections; with no publisher,
     * selections are dropped.
     */
    var secondaryWidgetPublisher: JSRuntimeWidgetPublisher? = null

    /**
     * Reassigned from perfLoggerProvider on every refreshReport; init calls refreshReport, so it
     * is set before any later method reads it.
     */
    lateinit var perfLogger: PerfLogger

    /**
     * Created only while null by startSummaryAnalytics and nulled by flushSummaryAnalytics;
     * writers use ?.let, so attributes set while it is null are discarded.
     */
    var summary: ReportSummary? = null

    /** The summary, under the name the report's loader and sort record in it by. */
    val analyticsSession: ReportSummary? get() = summary

    /**
     * Cleared after the first table render or on refresh, so its first timer is stopped at most
     * once per session.
     */
    var viewSession: TimedWidget? = null

    /**
     * Lazy, so args.reportId is read once, on first use.
     */
    final override val reportId: String by lazy { args.reportId }

    final override val loadingState = MutableLiveData<Any?>()
    final override val selectedTabState = MutableLiveData<Int>()
    final override val chartTypeState = MutableLiveData<VisualizationType>()

    final override val headerState: LiveData<Any?> by lazy { MutableLiveData<Any?>() }

    final override val favoriteState = MutableLiveData<Boolean>()
    final override val titleState = MutableLiveData<String>()
    final override val linkUrlState = MutableLiveData<Event>()
    final override val linkIdState = MutableLiveData<Event>()
    final override val errorMessageState = MutableLiveData<Event>()

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and replayCache holds only the latest
     * tab, which setSelectedTab compares against.
     */
    val selectedTabFlow = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Holds only the most recent table for new collectors; refreshDataList emits the last table of
     * each new list.
     */
    val tableFlow = MutableSharedFlow<DataTable>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Columns that applySelection passes along with the selection to build the record values.
     */
    var selectedValues: List<JSInsightsRuntimeColumn> = emptyList()

    /**
     * Read on each access, from the engine current at that time.
     */
    private val supportedChartTypeNames: List<String> get() = engine.chartTypes

    /**
     * Construction fails with IllegalArgumentException when args.entryPoint is null;
     * flushSummaryAnalytics changes it to "Background" after a summary is logged, so the next
     * summary gets that entry point.
     */
    var entryPoint: String = args.entryPoint ?: throw IllegalArgumentException("Entry report cannot be null for report")

    init {
        // The delegate holds one listener, so this replaces any listener set earlier; onCleared
        // sets it back to null.
        JSRuntimeMobileDelegate.getInstance().queryListener = QueryPerfListener(this)

        // Runs before the visit counter so loadingState, perfLogger and the load coroutine exist
        // as soon as construction ends.
        refreshReport()

        // Counts report visits and asks for feedback on the fifth one.
        val prefs = feedbackPrefs.prefs
        // SharedPreferences.apply updates the in-memory values at once, so the read below sees the
        // new count: a stored 4 becomes 5 and triggers the feedback request, while visits 6 and
        // later do not.
        val editor = prefs.edit()
        editor.putInt("REPORT_VISIT_COUNT", prefs.getInt("REPORT_VISIT_COUNT", 0) + 1)
        editor.apply()
        if (feedbackPrefs.prefs.getInt("REPORT_VISIT_COUNT", 0) == 5) {
            AnalyticsSdk.shareChecker().trackReportFeedback(ReportFeedbackData.jsonString)
        }
    }

    final override val downgradeEvent = MutableLiveData<Event?>()
    final override val reportEvent = MutableLiveData<Event?>()

    // Creates the JS MobileExport for the report and reads its widgets and supported chart types.
    private suspend fun bootstrap(describe: OAReportDescribe, linkFilters: String?) {
        // Unsubscribes publishers bound to the previous engine before it is replaced.
        releaseWidgets()
        perfLogger.startBootstrap()
        // The local state keeps this bootstrap's instance, so the block below fills in the engine
        // it created even if engine is reassigned later.
        engine = FilterRuntimeState()
        val state = engine
        // Suspends until the JS export reports back: success resumes with Unit, an error string
        // resumes with IllegalStateException. The callback holds the continuation directly.
        suspendCoroutine<Unit> { continuation ->
            if (state.mobileReports != null) {
                continuation.resumeWithException(IllegalStateException("Already bootstrapped"))
            }
            val callback = BootstrapCallback(
                { continuation.resume(Unit) },
                { error: String -> continuation.resumeWithException(IllegalStateException(error)) },
            )
            val rootContext = JSRuntime.getRootContext()
            // Report mode builds the "Report" export, otherwise "DirectReport"; the same flag
            // decides how linkFilters is shaped below.
            val exportType = if (isReportMode) "Report" else "DirectReport"
            var linkFiltersJson = "[]"
            // In report mode each element of the JSON array is wrapped, so [A, B] becomes
            // [{"type":"LINKED","filter":A}, {"type":"LINKED","filter":B}]; input that is not an
            // array fails the ArrayNode cast.
            if (isReportMode) {
                if (!linkFilters.isNullOrEmpty()) {
                    val filters = JsonMapper.parse(linkFilters) as ArrayNode
                    val linkedFilters = filters.map { filter ->
                        val node = ObjectMappers.mapper.createObjectNode()
                        node.put("type", "LINKED")
                        node.put("filter", filter)
                        node
                    }
                    linkFiltersJson = JsonMapper.toJson(linkedFilters)!!
                }
            } else {
                // Outside report mode the string is passed through unchanged; null or empty input
                // in either mode leaves "[]".
                if (!linkFilters.isNullOrEmpty()) {
                    linkFiltersJson = linkFilters
                }
            }
            val linkFiltersValue = JsValueConverter.fromJson(JSRuntime.getRootContext(), linkFiltersJson)
            // The constructor reads its arguments as globals, so they are set just for the
            // evaluate call and removed right after it.
            rootContext.setGlobals(
                "report" to JsValueConverter.fromJsonNode(rootContext, ObjectMappers.mapper.valueToTree(describe)),
                "callback" to callback,
                "idManager" to JSRuntimeAppInstanceIdManager.getJsInstance(),
                "linkFilters" to linkFiltersValue,
            )
            val created = rootContext.evaluate("new window.MobileExport.$exportType(report, callback, idManager, linkFilters)")
            rootContext.removeGlobals("report", "callback", "idManager", "linkFilters")
            // A null result throws from inside the suspendCoroutine block, so the failure
            // propagates out of bootstrap.
            state.mobileReports = created.asObjectOrNull() ?: throw RuntimeException("Failed to create MobileReports")

            // The widget map comes from the export's lens asset JSON under state.widgets.
            val widgets = state.requireMobileReports().call("getLensAssetJson").get("state").get("widgets")
            val widgetsContext = widgets.context
            // Key listing runs as NORMAL-priority work on the context's executor and its result is
            // waited for; a null result is treated as no widgets.
            val widgetIds = widgetsContext.executor.doWorkWithResult(WorkPriority.NORMAL) {
                widgetsContext.getKeys(widgets)
            } as Set<String>?
            for (widgetId in widgetIds ?: emptySet()) {
                val step = widgets.get(widgetId).get("parameters").get("step").asString()
                // Widgets are sorted by step: "reportChartStep" sets the chart id and
                // "defaultReportStep" the table id, the last match winning if a step repeats;
                // other steps leave both ids unchanged.
                if (step == "reportChartStep") {
                    state.chartWidgetId = widgetId
                    continue
                }
                if (step == "defaultReportStep") {
                    state.tableWidgetId = widgetId
                    continue
                }
                a_2.x(state, "bootstrap", "Unsupported widget: $widgetId, with step: $step", null)
            }

            // Each entry is a pair [k, v]: chartTypeNames[k] = v and chartTypes gains k, so an
            // entry ["X", "Y"] lets changeChartType send "Y" for the type whose runtimeScriptName
            // is "X".
            val supportedTypes = state.requireMobileReports().call("getSupportedChartTypes").asList() as List<List<String>>
            val chartTypeNames = state.chartTypeNames
            chartTypeNames.clear()
            for (type in supportedTypes) {
                chartTypeNames[type[0]] = type[1]
            }
            val chartTypes = state.chartTypes
            chartTypes.clear()
            chartTypes.addAll(chartTypeNames.keys)
            // Widgets cached for the old export are dropped so none outlive the new bootstrap.
            state.cachedWidgets.clear()
        }
        // Reached only when the callback resumed normally; an error string or thrown exception
        // skips the end mark.
        perfLogger.endBootstrap()
    }

    /** The report's describe, as the report's loader (ReportLoadLambda) asks for it. */
    suspend fun describeReport(): OAReportDescribe = fetchReportDescribe()

    /** Bootstraps the report's runtime from its describe (the report's loader); [reportId] is the describe's own. */
    suspend fun loadReportDetails(describe: OAReportDescribe, reportId: String) = bootstrap(describe, args.linkFilters)

    /**
     * Times the single describe request, then marks all API calls finished, since it is the only
     * call made here.
     */
    private suspend fun fetchReportDescribe(): OAReportDescribe {
        perfLogger.startApiCall("reports/describe")
        val describe = reportApi.getReportDescribe(reportId)
        perfLogger.endApiCall("reports/describe")
        perfLogger.onAllApiFinished()
        return describe
    }

    /**
     * Flags the summary, if one is open, and reports the report id to the analytics SDK.
     */
    final override fun trackDowngradedReport() {
        summary?.let { it.attributes["Viewed Downgraded Report"] = "Yes" }
        AnalyticsSdk.shareChecker().reportFreemium(reportId)
    }

    /**
     * Link resolution order: an anchor href in the cell's HTML label, then the raw cell text when
     * it is a valid URL, then the cell's id; a missing table, a missing column or a non-dimension
     * column does nothing.
     */
    final override fun onLinkClicked(rowIndex: Int, columnIndex: Int) {
        val table = widgetFlow.value ?: return
        val tableData = table as TableWidgetBase
        val column = tableData.columns.getOrNull(columnIndex)
            ?.takeIf { it.type == JSInsightsRuntimeColumnType.DIMENSION } ?: return

        // path returns missing nodes for an absent row or column, so the texts below fall back to
        // empty and no event is sent.
        val value = tableData.rows.path(rowIndex).path(column.name)
        val html = HtmlCompat.fromHtml(value.path("label").asText(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spans = html.getSpans(0, html.length, URLSpan::class.java)
        val validHrefFromSpans = spans.firstOrNull()?.url?.takeUnless { it.isBlank() }

        if (validHrefFromSpans != null) {
            // An anchor with a non-blank but invalid href produces an error message and stops,
            // without trying the other two sources.
            if (!URLUtil.isValidUrl(validHrefFromSpans)) {
                errorMessageState.value = Event(
                    AnalyticsSdk.provideContext().getString(
                        R.string.analytics_share_invalid_link,
                        validHrefFromSpans,
                    ),
                )
                return
            }
            linkUrlState.value = Event(validHrefFromSpans)
            return
        }

        val validHrefFromNode = value.asText("").takeIf { URLUtil.isValidUrl(it) }
        if (validHrefFromNode != null) {
            linkUrlState.value = Event(validHrefFromNode)
            return
        }

        val tgtId = value.path("id").asText("").takeUnless { it.isBlank() }
        if (tgtId != null) {
            linkIdState.value = Event(tgtId)
        }
    }

    /**
     * With 2 cached, selecting 2 emits nothing and selecting 3 emits 3; before any emit the cache
     * is empty and any tab is emitted.
     */
    final override fun setSelectedTab(selectedTab: Int) {
        val current = selectedTabFlow.replayCache.singleOrNull()
        if (current == null || selectedTab != current) {
            selectedTabFlow.tryEmit(selectedTab)
        }
    }

    /**
     * The view session is marked rendered and closed once; later renders only repeat the event and
     * perf report, and only while a primary publisher exists.
     */
    final override fun onTableRendered() {
        val session = viewSession
        if (session != null) {
            session.markRendered()
            session.stopFirstTimer()
            viewSession = null
        }
        val widgetId = widgetPublisher?.widgetId
        if (widgetId != null) {
            EventNotifier.onEvent(PageEvent.OAReportTableRendered)
            perfLogger.onRenderComplete(widgetId)
        }
    }

    final override fun refreshReport() {
        // A second refresh while the first is still Loading is ignored.
        if (loadingState.value == Loading) {
            return
        }
        loadingState.value = Loading

        perfLogger = perfLoggerProvider.invoke() as PerfLogger
        perfLogger.bindReport(reportId)

        // An already bootstrapped export is flagged as refreshed in the summary and, in report
        // mode, has its cache reset before reloading.
        if (::engine.isInitialized && engine.mobileReports != null) {
            summary?.let { it.attributes["Refreshed Report"] = "Yes" }
            if (isReportMode) {
                engine.requireMobileReports().call("resetCache")
            }
        }
        viewSession?.stopFirstTimer()
        viewSession = null
        viewModelScope.launch {
            ReportLoadLambda(this@ReportViewModel)()
        }
    }

    /**
     * Unlike refreshReport, this skips the Loading guard and keeps the current perf logger and
     * view session.
     */
    final override fun reloadReport() {
        viewModelScope.launch {
            ReportLoadLambda(this@ReportViewModel)()
        }
    }

    /**
     * Keeps an open summary, so repeated calls do not restart its start time.
     */
    final override fun startSummaryAnalytics() {
        if (summary == null) {
            summary = summaryProvider(entryPoint)
        }
    }

    /**
     * Logs the summary with a time-spent bucket from its start time, sets shouldLog to false so
     * the same summary is not logged twice, and always leaves summary null.
     */
    final override fun flushSummaryAnalytics() {
        val current = summary
        if (current != null) {
            val attributes = current.attributes
            if (current.shouldLog || attributes["Viewed API Gap Error"] == "Yes") {
                if (current.shouldLog || attributes["Viewed API Gap Error"] == "Yes") {
                    attributes["Time Spent"] = TimeSpentBuckets.fromMillis(System.currentTimeMillis() - current.startTime)
                    SdkEvents.logEvent(AnalyticsProduct.OA, "OA Report Summary", attributes, current.metrics)
                    current.shouldLog = false
                }
                entryPoint = "Background"
            }
        }
        summary = null
    }

    /** The last of the new tables becomes the one shown (tableFlow). */
    open fun refreshDataList(dataList: List<DataTable>) { dataList.lastOrNull()?.let { tableFlow.tryEmit(it) } }

    /** Unsubscribing the publishers releases the report's widgets. */
    override fun unsubscribePublishers() = releaseWidgets()

    /**
     * Each publisher is unsubscribed and nulled, so a second call finds both null and does
     * nothing.
     */
    open fun releaseWidgets() {
        widgetPublisher?.unSubscribe()
        widgetPublisher = null

        secondaryWidgetPublisher?.unSubscribe()
        secondaryWidgetPublisher = null
    }

    /**
     * The new state is read back from the repository after the toggle instead of inverting the old
     * value.
     */
    final override fun toggleFavorite() {
        viewModelScope.launch {
            favoritesRepo.toggleFavorite(reportId)
            favoriteState.value = isFavorite()
        }
    }

    /**
     * The enum's runtimeScriptName is mapped through chartTypeNames built in bootstrap to the name
     * the export expects.
     */
    final override fun changeChartType(visualizationType: VisualizationType) {
        val state = engine
        val chartTypeName = state.chartTypeNames[visualizationType.runtimeScriptName]
        state.requireMobileReports().call("changeChartType", chartTypeName)
    }

    /**
     * postValue lets this be called off the main thread; observers get the null later on the main
     * thread.
     */
    final override fun clearDowngradeEvent() {
        downgradeEvent.postValue(null)
    }

    final override fun clearReportEvent() {
        reportEvent.postValue(null)
    }

    /**
     * In report mode the export cache is reset first, then the listener, publishers and summary
     * are released before the base cleanup.
     */
    final override fun onCleared() {
        if (isReportMode && ::engine.isInitialized && engine.mobileReports != null) {
            engine.requireMobileReports().call("resetCache")
        }
        JSRuntimeMobileDelegate.getInstance().queryListener = null
        releaseWidgets()
        flushSummaryAnalytics()
        super.onCleared()
    }

    /**
     * Returns null until the current perf logger reports it has logged.
     */
    final override fun getPerfData(): PerfData? {
        if (perfLogger.isLogged) {
            return perfLogger.getPerfData()
        }
        return null
    }

    /**
     * Each chart type key from bootstrap must match a VisualizationType constant name, or valueOf
     * throws IllegalArgumentException.
     */
    final override fun getVisualizationTypes(): ArrayList<VisualizationType> {
        val names = supportedChartTypeNames
        return names.mapTo(ArrayList(names.size)) { VisualizationType.valueOf(it) }
    }

    final override fun isFavorite(): Boolean = favoritesRepo.isFavorite(reportId)

    /**
     * The selection is combined with selectedValues and sent as a grouping selector only to the
     * secondary publisher's step connector.
     */
    final override fun applySelection(selection: ArrayNode) {
        val multipleRecordValues = WaveSelectedValuesUtil.getMultipleRecordValues(selection, selectedValues, false)
        val stepConnector = secondaryWidgetPublisher?.stepConnector
        if (stepConnector != null) {
            stepConnector.invokeSelection(JSRuntimeSelectionHelper.createGroupingSelector(multipleRecordValues))
        }
    }
}
