/*
 * Turns runtime query results into charts and keeps the chart's selection in step with them.
 * applyResult runs the result rows through the script-side EclairNG utility and table helper,
 * stores the processed data, groupings and dimension columns, recomputes selected indices and
 * hands a render task to renderExecutor. A selection from a message or from the app goes through
 * applySelection(values), which maps the selected values onto row indices of the stored data and
 * runs a selection task over every cached cell. Type, data and selection sit in AtomicReferences,
 * and release clears both executors' tasks.
 */
package app.action

import android.content.Context
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.ViewGroup
import app.bridge2.JsValueConverter
import app.callbacks.TaskDispatcher
import dashboard.layout.WidgetStyle
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.explorer.filter.SwitchLambda
import app.store.ValueStore
import app.scripting.JsValueWrapper
import app.util3.AppUtils
import app.widget.BaseWidget
import app.widget.WidgetType2
import app.widget.WidgetView
import app.work.RenderTask
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.TableRuntimeJSHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ChartRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.getColumnNamesFrom
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveSelectedValuesUtil
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * As PopupDismissListener, this widget is what ChartCellView exposes as dashboardActionListener
 * when the widget is not read-only.
 */
class ChartWidget(
    widgetId: String,
    definition: RuntimeWidgetDefinition,
    bundle: MetadataBundle,
    host: WidgetHost?,
    widgetType: WidgetType2,
    inFullscreen: Boolean
) : BaseWidget(widgetId, definition, bundle, host, widgetType, inFullscreen),
    PopupDismissListener {

    /**
     * Starts as the definition's type, or hbar, and is replaced by each applyResult and by any
     * changed type in updateVisualization.
     */
    private val visualizationType = AtomicReference<VisualizationType>()
    /**
     * Keys are row indices into the stored result data; a true entry marks a selected row.
     */
    val selectedIndices: AtomicReference<SparseBooleanArray> = AtomicReference(SparseBooleanArray())
    val selectedItems: AtomicReference<SparseBooleanArray>
        get() = selectedIndices
    /** While true, a new selection does not scroll the chart to the selected page. */
    var suppressAutoScroll = false
    /** The dashboard that hears of the chart's own selections. */
    val widgetListener: WidgetHost?
        get() = dashboardHost
    /** Told (0 none, 1 some) whether the chart holds a selection after it changes; none by default. */
    var selectionListener: Any? = null

    /** The component key that the selection is made in, null at the top level. */
    fun buildQuery(): String? = getSelectedValue()
    private var groupings: List<JSInsightsRuntimeColumn> = emptyList()
    /**
     * Holds a result object before any result arrives, so isEmpty, getSelectedRecord and
     * applySelection can read it before the first applyResult.
     */
    private val resultData: AtomicReference<JSRuntimeResultData> =
        AtomicReference(JSRuntimeResultData(com.bumptech.glide.c_2.y(JSRuntime.getRootContext())))
    /**
     * Render and selection work are kept in separate stores on the same EclairNG script context,
     * so setting one task does not replace the other.
     */
    private val renderExecutor: ValueStore = ValueStore(EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG))
    private val selectionExecutor: ValueStore = ValueStore(EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG))
    private var dimensionColumns: List<*> = Collections.EMPTY_LIST

    init {
        // Falls back to hbar when the definition has no visualization type.
        visualizationType.set(definition.getVisualizationType(VisualizationType.hbar))
    }

    override fun getErrorMessageId(): Int = getVisualizationType().getErrorResId()

    /**
     * One ChartCellView is cached per widgetKey in widgetViews; later calls with the same key
     * return the cached cell without re-measuring.
     */
    override fun createWidgetView(context: Context, parent: ViewGroup, widgetKey: Int, index: Int, queryId: String): WidgetView {
        if (widgetViews.get(widgetKey) != null) {
            return widgetViews.get(widgetKey) as ChartCellView
        }
        // A non-chart type is only reported; the chart cell is still built.
        if (!getVisualizationType().getWidgetType().isChart) {
            a_2.v(
                IllegalStateException("couldn't create chart for $visualizationType"),
                this,
                "getWidgetView"
            )
        }

        // Without a style for this key the cell fills the parent's inner area, for example a
        // measured width of 1080 with 24 padding on each side gives 1032.
        val style = styles.get(widgetKey) as WidgetStyle?
        val width = if (style == null) {
            parent.measuredWidth - parent.paddingLeft - parent.paddingRight
        } else {
            style.getWidth()
        }
        val height = if (style == null) {
            parent.measuredHeight - parent.paddingTop - parent.paddingBottom
        } else {
            style.getHeight()
        }
        // A read-only widget passes null, so the cell gets no presenter and ignores refresh and
        // action requests.
        val cellView = ChartCellView(
            context,
            a_2.B(context, width),
            a_2.A(height, context),
            if (isReadOnly) null else this,
            SwitchLambda(this, 13)
        )
        widgetViews.put(widgetKey, cellView)
        return cellView
    }

    /**
     * The widget stores the new type before the validity check.
     */
    override fun applyResult(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeResultMessage) {
        val runtimeMetadata = JSRuntimeWidgetMetadata(publisher.getWidget())
        val vizType = publisher.getVisualizationType(VisualizationType.hbar)
        visualizationType.set(vizType)
        // The same date-version flag decides how records are matched to selected values here and
        // in both applySelection methods.
        val isNewDateVersion = publisher.isNewDateVersion
        val isValidChartType: Boolean
        // The chart type is checked against the step only when read-only; otherwise it is taken as
        // valid.
        if (isReadOnly) {
            val stepAdapter = stepAdapter
            if (stepAdapter != null) {
                isValidChartType = ChartRuntimeHelper.isValidChartType(publisher, stepAdapter.getStep())
                widgetHost?.setVisualization(getVisualizationType(), isValidChartType)
            } else {
                a_2.v(
                    NullPointerException("mWidgetStep is not set"),
                    this,
                    "checkForInvalidChartType"
                )
                // With no step adapter the error is reported and rendering goes on as if the type
                // were valid.
                isValidChartType = true
            }
        } else {
            isValidChartType = true
        }
        if (!isValidChartType) {
            // Returns before data, groupings or selection are touched, so they keep the previous
            // result's values.
            handler.post(ChartTask(this, 0))
            return
        }

        val instance = TableRuntimeJSHelper.getInstance()
        val eclairUtil = JSRuntime.getRootContext().getGlobal("window.MobileExport.EclairNGUtil")
        val resultsMetadata = message.getResultsMetadata()
        val grouping = resultsMetadata.getGroupings()
        // Without measures in the widget metadata, the result's measure columns are used
        var measures = runtimeMetadata.getMeasures()
        // Measures missing from the metadata are replaced by the result's measure column names,
        // wrapped as a script value.
        if (measures.isNullOrUndefined()) {
            val columns = resultsMetadata
                .getColumns(JSInsightsRuntimeColumnType.MEASURE)
            measures = JsValueWrapper.wrap(
                JSRuntime.getRootContext(),
                columns.map { value -> value.name })
        }
        // Without dimensions in the widget metadata, the result's dimension columns are used
        var dimensions = runtimeMetadata.getDimensions()
        if (dimensions.isNullOrUndefined()) {
            val dimensions1 = resultsMetadata.getColumns(JSInsightsRuntimeColumnType.DIMENSION)
            dimensions = JsValueWrapper.wrap(
                JSRuntime.getRootContext(),
                dimensions1.map { it.name })
        }
        // Rows are reshaped by the script utility for the chosen measures and dimensions before
        // the table helper maps them.
        val it = eclairUtil.callMethod(
            "processDataRows",
            message.getResultData().getJsValue(),
            measures,
            dimensions
        )
        val columns1 = runtimeMetadata.getColumns()
        // An empty column list counts as absent, so names come from the column map instead.
        val key = if (columns1.isEmpty()) null else columns1
        val columnNamesFrom =
            (key ?: getColumnNamesFrom(
                runtimeMetadata.getColumnMap(),
                null
            )).asList()
        val col = columnNamesFrom.toMutableList()
        // Metadata columns come first, then result column names, with duplicates dropped: [a, b]
        // and [b, c] become [a, b, c].
        col.addAll(resultsMetadata.getJsValue().callMethod("getColumnNames").asList())
        val processedTableResultsMapped = instance.processMappedResult(
            JSRuntimeResultData(it),
            resultsMetadata, JsValueConverter.toJsList(
            JSRuntime.getRootContext(), col.distinct()
        ))
        val results = processedTableResultsMapped.getResultsMetadata()
        val resultData = processedTableResultsMapped.getResultData()
        val dimColumns = results.
                getColumns(JSInsightsRuntimeColumnType.DIMENSION)
        // Data and groupings are stored before indices are computed; applySelection later reads
        // both.
        this.resultData.set(resultData)
        groupings = grouping
        dimensionColumns = dimColumns
        // The previous selected values are matched against the new rows, so a selection carries
        // over to rows that still match.
        selectedIndices.set(
            WaveSelectedValuesUtil.getSelectedIndicesArray(
                resultData.getRecordsAsNode(),
                selectedValues.asArrayNode(),
                grouping,
                isNewDateVersion
            )
        )
        // The config and rows metadata are built from the processed metadata and data, not the raw
        // message.
        val configForWidget = ChartRuntimeHelper.getConfigForWidget(
            results,
            message.getResultsFormatter(),
            runtimeMetadata,
            vizType,
            isReadOnly
        )
        val rowsMetadata = ChartRuntimeHelper.getRowsMetadata(
            results,
            message,
            runtimeMetadata,
            vizType,
            resultData,
            isNewDateVersion
        )
        val records = resultData.getRecords()
        // With no script name the chart is not rendered, though data and selection are already
        // updated.
        if (TextUtils.isEmpty(getVisualizationType().eclairNGScriptName)) {
            a_2.w(
                this,
                "renderEclairNGChart",
                "EclairNG script name path is null"
            )
        } else {
            renderExecutor.setTask(
                RenderTask(
                    3,
                    this,
                    configForWidget,
                    records,
                    rowsMetadata
                )
            )
            // Read-only charts render at once into index 0 and skip the dashboard notice; others
            // render when updateViews runs the task at viewIndex.
            if (isReadOnly) {
                renderExecutor.execute(0)
                return
            }
            // The controller hears of the render only while the dashboard is attached.
            if (dashboardHost != null && isDashboardAttached) {
                (dashboardHost as DashboardController).widgetHelper.onWidgetRendered(widgetKey)
            }
        }
    }

    override fun applySelection(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeSelectionMessage) {
        // Read-only charts ignore selection messages, as does a widget without a publisher.
        if (isReadOnly) {
            return
        }
        val widgetPublisher = this.publisher ?: return
        // The message's records are turned into selected values using the groupings stored by the
        // last applyResult.
        val multipleRecordValues = WaveSelectedValuesUtil.getMultipleRecordValues(
            message.getRecords().getValue() as ArrayNode,
            groupings,
            widgetPublisher.isNewDateVersion
        )
        applySelection(WaveSelectedValues(multipleRecordValues))
    }

    override fun refreshCells() {
        val count = widgetViews.size()
        for (i in 0 until count) {
            // Each entry is read by position and by its key; a null cell at either read skips that
            // entry, and the task waits until the cell is laid out.
            val chartCellView = widgetViews.valueAt(i) as ChartCellView? ?: continue
            val widgetKey = widgetViews.keyAt(i)
            val newCell = widgetViews.get(widgetKey) as ChartCellView? ?: continue
            AppUtils.runWhenLaidOut(
                chartCellView, TaskDispatcher(
                    7,
                    newCell,
                    chartCellView
                )
            )
        }
    }

    override fun getGroupings(): List<JSInsightsRuntimeColumn> = groupings

    override fun getVisualizationType(): VisualizationType = visualizationType.get() as VisualizationType

    /**
     * Empties the drawn selection in every cell but leaves selectedIndices and selectedValues as
     * they are.
     */
    override fun clearSelection() {
        val count = widgetViews.size()
        for (i in 0 until count) {
            (widgetViews.valueAt(i) as ChartCellView?)?.chartView?.setSelection(Collections.EMPTY_LIST)
        }
    }

    override fun updateViews() {
        super.updateViews()
        // Runs the pending render task, if any, for the current view index.
        renderExecutor.execute(viewIndex)
    }

    /**
     * Opens the widget fullscreen with its current type, doing nothing without a dashboard host.
     */
    override fun notifyTypeChanged() {
        val host = dashboardHost ?: return
        (host as DashboardController).openWidgetFullscreen(this, getVisualizationType())
    }

    /**
     * Only the cell cached under key 0 is resized.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        (widgetViews.get(0) as ChartCellView?)?.chartView?.resize(width, height)
    }

    override fun updateVisualization(publisher: JSRuntimeWidgetPublisher) {
        super.updateVisualization(publisher)
        val newVisualizationType = publisher.getVisualizationType(VisualizationType.hbar)
        val lastResultMessage = this.lastResultMessage
        // An unchanged type skips rendering; a new type is stored and the last result is applied
        // again, which re-renders with it.
        if (getVisualizationType() == newVisualizationType) {
            a_2.u(
                this,
                "renderNewVisual",
                "Visualization type has not been changed, skipping re-rendering process"
            )
        } else {
            visualizationType.set(newVisualizationType)
            applyResult(publisher, lastResultMessage)
        }
    }

    /**
     * Selected keys index the rows of the last result message: keys 1 and 4 give rows 1 and 4, in
     * key order.
     */
    val selectedRecords: ArrayList<Any?>
        get() {
            val selection = selectedIndices.get()
            val size = selection.size()
            val records = arrayListOf<Any?>()
            for (i in 0 until size) {
                records.add((lastResultMessage.getRecords().rows as List<*>).get(selection.keyAt(i)))
            }
            return records
        }

    /**
     * Stores the values, recomputes indices against the stored data, then runs the selection task
     * over all cached cells.
     */
    fun applySelection(values: WaveSelectedValues?) {
        val publisher = this.publisher ?: return
        // values must not be null, or values!! throws.
        selectedValues = values!!
        selectedIndices.set(
            WaveSelectedValuesUtil.getSelectedIndicesArray(
                resultData.get().getRecordsAsNode(),
                values!!.asArrayNode(),
                groupings,
                publisher.isNewDateVersion
            )
        )
        val task = ChartTask(this, 2)
        selectionExecutor.setTask(task)
        selectionExecutor.executeAll(widgetViews)
    }

    /**
     * True only when the base class reports a selection and the selected values are not empty.
     */
    override fun hasSelection(): Boolean = super.hasSelection() && !selectedValues.asArrayNode().isEmpty()

    /**
     * Empty means the stored processed data has no records, including before any result.
     */
    override fun isEmpty(): Boolean = resultData.get().getRecordsAsNode().size() == 0

    /**
     * Each cached cell's chart is reset; null entries are skipped.
     */
    override fun detachCharts() {
        val count = widgetViews.size()
        for (i in 0 until count) {
            val valueAt = widgetViews.valueAt(i) as ChartCellView? ?: continue
            detachChartCell(valueAt)
        }
    }

    /** Lets go of [cell]'s chart: its script chart and native parts are torn down. */
    private fun detachChartCell(cell: ChartCellView) = cell.chartView.reset()

    /**
     * The dimension columns of the last processed result, empty before any result.
     */
    override fun getRecordColumns(): List<*> = dimensionColumns

    override fun getSelectedRecord(): JsonNode? {
        // Only an exact single selection yields a record: one selected row with key 3 returns
        // record 3, while zero or two selected rows return null.
        return if (selectedIndices.get().size() != 1) {
            null
        } else {
            resultData.get().getRecordsAsNode()
                .path(selectedIndices.get().keyAt(0))
        }
    }

    /**
     * Hides the tooltip on the current cell and clears both tasks, so neither store keeps a task
     * that holds this widget, before the base release.
     */
    override fun release() {
        val chartCellView = widgetViews.get(viewIndex) as ChartCellView?
        if (chartCellView != null) {
            chartCellView.chartView.hideTooltip()
        }
        renderExecutor.setTask(null)
        selectionExecutor.setTask(null)
        super.release()
    }
}
