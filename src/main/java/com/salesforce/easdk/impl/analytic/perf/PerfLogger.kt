package com.salesforce.easdk.impl.analytic.perf

import app.page.Page
import app.page.EventType

import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.AnalyticsProduct

import json.JsonUtils

import app.widget.BaseWidget
import app.widget.BaseWidgetView
import app.widget.WidgetBinding

import app.dashboard3.WidgetRegistry

import app.component.ComponentWidgetPresenter

import android.app.ActivityManager
import android.content.Context
import android.support.v4.media.session.a_2

import androidx.annotation.VisibleForTesting

import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.network.WaveClient

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects phase timings for one asset load and sends them once, through the provider for tag.
 * After isLogged is set, the API, query, result and render calls return early.
 */
class PerfLogger @JvmOverloads constructor(private val tag: AnalyticsProduct = AnalyticsProduct.CRMA) {
    val perfData = PerfData()
    var perfLoggerListener: PerfLoggerListener? = null

    /** Stores the event name of the bound asset type  */
    @VisibleForTesting
    internal var eventName = ""

    /** returns a boolean indicating if this logger has been flushed to performance analytic already */
    var isLogged = false
    /**
     * This is set once in init, so the used-memory figure at flush is the drop since construction.
     * It can be negative if memory was freed in between.
     */
    private val initialMemory: Long

    /** Stores the start time of layout calcuation  */
    private var layoutStartTime: Long = 0

    /** Stores the start time of bootstrap calcuation  */
    private var bootstrapStartTime: Long = 0

    /** Stores the start time of processing result  */
    private var processResultStartTime: Long = 0

    /** Stores the start time of render phase  */
    private var renderStartTime: Long = 0

    /** Stores the start time of the first api call  */
    private var apiStartTime: Long = 0

    /** Stores the api id-start time map to calculate each api duration  */
    @VisibleForTesting
    internal val apiStartTimeMap = HashMap<String, Long>()
    /**
     * Query timings use a concurrent map and a synchronized list, so query start and end may be
     * recorded concurrently. The other maps and lists are plain.
     */
    private val queryStartTimeMap: MutableMap<String, Long> = ConcurrentHashMap()

    /** Stores the widget name-start time map for process result  */
    private val processResultStartTimeMap: MutableMap<String, Long> = HashMap()

    /** Stores the widget name-start time map for widget render  */
    private val renderStartTimeMap: MutableMap<String, Long> = HashMap()

    /** Stores the apis details  */
    @VisibleForTesting
    internal val apiDetails: MutableList<ApiDetail> = ArrayList()

    /** Stores the query details  */
    @VisibleForTesting
    internal val queryDetails: MutableList<QueryDetail> = Collections.synchronizedList(ArrayList())

    /** Stores the process result details  */
    @VisibleForTesting
    internal val resultDetails: MutableList<ProcessResultDetail> = ArrayList()

    /** Stores the render details  */
    @VisibleForTesting
    internal val renderDetails: MutableList<RenderDetail> = ArrayList()

    /** Used to calculate the end to end duration  */
    private val logStartTime = System.currentTimeMillis()

    /** Stores the page marker passed along with the logged event */
    private var page: Page? = null

    /** Stores the layout calcuation duration  */
    @VisibleForTesting
    internal var layoutDuration: Long = 0

    /** Stores the bootstrap calculation duration  */
    @VisibleForTesting
    internal var bootstrapDuration: Long = 0

    /** Stores the processing result duration of all asset and data  */
    @VisibleForTesting
    internal var processResultDuration: Long = 0

    /** Stores the render duration  */
    @VisibleForTesting
    internal var renderDuration: Long = 0

    /** Stores the api call duration  */
    @VisibleForTesting
    internal var apiDuration: Long = 0

    /**
     * End-to-end time in ms from construction to flush. It stays 0 until the event is logged.
     */
    var ept: Long = 0
        private set

    /** Ends the result processing of the given widget presenter  */
    fun endResultProcess(widgetPresenter: WidgetBinding) {
        // Throws ClassCastException for a binding that is not a BaseWidgetView. Only BaseWidget
        // instances then wait for a render completion.
        endResultProcess((widgetPresenter as BaseWidgetView).widgetName, widgetPresenter is BaseWidget)
    }

    fun startResultProcess(widgetPresenter: WidgetBinding) {
        startResultProcess((widgetPresenter as BaseWidgetView).widgetName)
    }

    fun endResultProcess(widgetName: String, isVisualization: Boolean) {
        if (isLogged) {
            return
        }
        val startTime = processResultStartTimeMap[widgetName]
        // The start time is removed on read, so a second end for the same widget finds nothing and
        // is not counted twice.
        processResultStartTimeMap.remove(widgetName)
        if (startTime != null) {
            val end = System.currentTimeMillis()
            resultDetails.add(
                ProcessResultDetail(
                    widgetName, end - startTime
                )
            )
            if (isVisualization) {
                // The end of result processing is this widget's render start. Pending entries here
                // hold back the flush until onRenderComplete clears them.
                renderStartTimeMap[widgetName] = end
            }
        } else {
            a_2.v(
                IllegalStateException("Trying to end process result: $widgetName when it's not started"), this, "endResultProcess"
            )
        }
    }

    fun startResultProcess(widgetName: String) {
        if (isLogged) {
            return
        }
        // Starting the same widget again replaces its earlier start time.
        processResultStartTimeMap[widgetName] = System.currentTimeMillis()
    }

    private val memoryInfo: ActivityManager.MemoryInfo
        private get() {
            val mi = ActivityManager.MemoryInfo()
            val activityManager =
                AnalyticsSdk.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
            return mi
        }

    private fun kbToMb(kb: Long): Long {
        // For example, 3_221_225_472 / 1024 / 1024 gives 3072.
        return kb / 1024 / 1024
    }

    /** Logs to perfAnalytic and mark this session as flushed  */
    private fun onFinishLogging() {
        if (isLogged) {
            return
        }
        // The flag is set before anything else, so the event is sent at most once even when both
        // finishing paths reach here.
        isLogged = true
        val endTime = System.currentTimeMillis()
        ept = endTime - logStartTime
        // Phases that never completed are reported as 0.
        perfData.perfInfo = PerfInfo(
            apiDuration,
            layoutDuration,
            bootstrapDuration,
            processResultDuration,
            renderDuration,
            ept
        )
        perfData.apiDetails = apiDetails
        perfData.queryDetails = queryDetails
        perfData.resultDetails = resultDetails
        perfData.renderDetails = renderDetails
        perfData.queryCount = queryDetails.size
        val memInfo = memoryInfo
        perfData.memoryInfo = MemoryPerfInfo(
            kbToMb(memInfo.totalMem),
            kbToMb(memInfo.availMem),
            initialMemory - kbToMb(memInfo.availMem)
        )

        // eventName stays empty unless one of the bind methods ran first.
        AnalyticsSdk.getProvider(tag).logEvent(
            eventName,
            JsonUtils.toMap(JsonUtils.toJsonNode(perfData)),
            logStartTime,
            endTime,
            EventType.PAGE_VIEW,
            page
        )

        // notify listener
        perfLoggerListener?.onLoggingFinished()
    }

    fun bindDashboard(asset: Dashboard) {
        val dashboardSpec = asset.state

        // Counts the widgets of type chart
        perfData.chartCount = dashboardSpec.path("widgets")
            .filter { widget -> widget.path("type").asText() == "chart" }.count()

        // A missing "steps" node has size 0.
        perfData.stepCount = dashboardSpec.path("steps").size()
        perfData.datasetCount = asset.datasets.size
        perfData.recordId = asset.id
        perfData.orgId = WaveClient.instance.orgId
        eventName = "dashboard"
    }

    fun bindLens(lensId: String) {
        perfData.widgetCount = 1
        perfData.chartCount = 1
        perfData.stepCount = 1
        perfData.datasetCount = 1
        perfData.recordId = lensId
        perfData.orgId = WaveClient.instance.orgId
        eventName = "lens"
    }

    fun bindReport(reportId: String, orgId: String = WaveClient.instance.orgId) {
        perfData.widgetCount = 1
        perfData.stepCount = 1
        perfData.recordId = reportId
        perfData.orgId = orgId
        eventName = "report"
    }

    /** Log duration for one API call  */
    fun endApiCall(rawPath: String) {
        if (isLogged) {
            return
        }
        val startTime = apiStartTimeMap[rawPath]
        apiStartTimeMap.remove(rawPath)
        if (startTime != null) {
            val end = System.currentTimeMillis()
            apiDetails.add(
                ApiDetail(rawPath, end - startTime)
            )
        } else {
            a_2.v(
                IllegalStateException("Trying to end api $rawPath when it's not started"), this, "endApiCall"
            )
        }
    }

    /** Register the end of bootstrap  */
    fun endBootstrap() {
        if (bootstrapStartTime == 0L) {
            // An end without a start records nothing and the method returns normally.
            a_2.v(
                IllegalStateException("Trying to end bootstrap when it's not started"),
                this,
                "endBootstrap"
            )
            return
        }
        val end = System.currentTimeMillis()
        // Since 0 means unset, the first end wins. A duration that measured 0 ms can be replaced
        // by a later call.
        if (bootstrapDuration == 0L) {
            bootstrapDuration = end - bootstrapStartTime
        }
        if (processResultStartTime == 0L) {
            // The result processing phase starts when bootstrap ends. This is the only place that
            // start time is set.
            processResultStartTime = end
        }
    }

    /** Register the end of layout calculation  */
    fun endLayout() {
        if (layoutStartTime == 0L) {
            a_2.v(
                IllegalStateException("Trying to end layout when it's not started"),
                this,
                "endLayout"
            )
            return
        }
        if (layoutDuration == 0L) {
            layoutDuration = System.currentTimeMillis() - layoutStartTime
        }
    }

    /** Log duration for one specific query  */
    fun endQuery(queryId: String, stepName: String) {
        if (isLogged) {
            return
        }
        a_2.u(this, "PERF", "end query $queryId")
        val startTime = queryStartTimeMap[queryId]
        queryStartTimeMap.remove(queryId)
        if (startTime != null) {
            val end = System.currentTimeMillis()
            queryDetails.add(
                QueryDetail(stepName, end - startTime)
            )
        } else {
            a_2.v(IllegalStateException("Trying to end query: $queryId when it's not started"), this, "endQuery")
        }
    }

    /** Log duration for all api calls  */
    fun onAllApiFinished() {
        if (apiDuration == 0L && apiStartTime != 0L) {
            // Spans from the first startApiCall. Later calls keep the first value.
            apiDuration = System.currentTimeMillis() - apiStartTime
        }
    }

    /** Log duration for all result process calls  */
    fun onAllResultProcessEnd() {
        if (isLogged) {
            return
        }
        // Requires endBootstrap to have run. Otherwise nothing is measured and nothing is flushed.
        if (processResultStartTime == 0L) {
            a_2.v(
                IllegalStateException("Trying to end all result process when start time is not defined"),
                this,
                "onAllResultProcessEnd"
            )
            return
        }
        if (processResultDuration == 0L) {
            processResultDuration = System.currentTimeMillis() - processResultStartTime
        }
        if (renderStartTimeMap.isEmpty()) {
            // With no visualization waiting to render, the event is sent now and renderDuration
            // stays 0. Otherwise the render phase starts now, and the last onRenderComplete
            // flushes.
            onFinishLogging()
        } else {
            if (renderStartTime == 0L) {
                renderStartTime = System.currentTimeMillis()
            }
        }
    }

    fun onError() {
        // Marks the logger as done without sending, so nothing more is recorded and no event is
        // sent.
        isLogged = true
    }

    /**
     * Registers the render completion of a widget; calls for widgets
     * that are not waiting for render are ignored
     */
    fun onRenderComplete(widgetName: String) {
        // Completions for widgets without a pending render, such as non-visualizations or repeats,
        // are dropped silently.
        if (isLogged || !renderStartTimeMap.containsKey(widgetName)) {
            return
        }
        val startTime = renderStartTimeMap[widgetName]
        renderStartTimeMap.remove(widgetName)
        if (startTime != null) {
            val now = System.currentTimeMillis()
            renderDetails.add(
                RenderDetail(widgetName, now - startTime)
            )
            // Widgets that finish before onAllResultProcessEnd do not end the phase. Otherwise, a
            // start at 1000 and a last completion at 1800 give a renderDuration of 800.
            if (processResultDuration != 0L && renderStartTimeMap.isEmpty()) {
                renderDuration = now - renderStartTime
                onFinishLogging()
            }
        } else {
            a_2.v(
                IllegalStateException("Trying to end render: $widgetName when start time is not defined"),
                this,
                "onRenderComplete"
            )
        }
    }

    fun setPageCount(count: Int) {
        // Throws IllegalArgumentException for 0 or negative counts.
        require(count > 0) { "page count ($count) cannot be smaller than 1" }
        perfData.pageNumber = count
    }

    fun setPageMarker(page: Page) {
        this.page = page
    }

    /** Update widget count every time new widget is added to dashboard  */
    internal fun setWidgetCount(
        layoutManager: DashboardLayoutManager,
        initialPage: Int,
        widgetPresenters: WidgetRegistry
    ) {
        // The count is added to, never reset, so repeated calls accumulate.
        for (widgetLayout in layoutManager.getWidgetLayoutForPage(initialPage)) {
            var entryCount = 1
            val widget = widgetPresenters.findWidget(widgetLayout.widgetId)
            if (widget is ComponentWidgetPresenter) {
                // A component widget counts the widgets on the first page of its first grid
                // layout. Missing nodes yield 0.
                entryCount = widget.getDashboard().state
                    .path("gridLayouts")
                    .path(0)
                    .path("pages")
                    .path(0)
                    .path("widgets")
                    .size()
            }
            perfData.widgetCount = perfData.widgetCount + entryCount
        }
    }

    /** Start api call */
    fun startApiCall(rawPath: String) {
        if (isLogged) {
            return
        }
        val startTime = System.currentTimeMillis()
        if (apiStartTime == 0L) {
            // The first API start marks the start of the whole API phase.
            apiStartTime = startTime
        }
        // Calls are paired by rawPath. A second start for the same path before its end replaces
        // the first.
        apiStartTimeMap[rawPath] = startTime
    }

    /** Register the start of bootstrap  */
    fun startBootstrap() {
        if (bootstrapStartTime == 0L) {
            // Repeated starts keep the first time.
            bootstrapStartTime = System.currentTimeMillis()
        }
    }

    /** Register the start of layout calculation  */
    fun startLayout() {
        if (layoutStartTime == 0L) {
            // Repeated starts keep the first time.
            layoutStartTime = System.currentTimeMillis()
        }
    }

    /** start query  */
    fun startQuery(queryId: String) {
        if (isLogged) {
            return
        }
        a_2.u(this, "PERF", "start query $queryId")
        // Keyed by queryId, but endQuery records the duration under stepName.
        queryStartTimeMap.put(queryId, System.currentTimeMillis())
    }

    /** Records the memory available when logging starts  */
    init {
        // Runs after the property initializers above, and needs AnalyticsSdk's context to read
        // memory.
        initialMemory = kbToMb(memoryInfo.availMem)
    }
}
