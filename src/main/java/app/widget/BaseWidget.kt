package app.widget

import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.scripting.Invocable
import app.selection.InteractionWidget
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues

/**
 * A visualization widget (chart or table). It reports each result to its listener around
 * applyResult (detachWidget before, attachWidget after), hands selections to applySelection,
 * and backs the selection bar (clear, expand). As a RecordSource it gives record actions the
 * selected record, its columns and the last result.
 * isPreview marks a widget already shown full screen, in the lens or an expanded view.
 */
abstract class BaseWidget @JvmOverloads constructor(
    widgetKey: String,
    definition: RuntimeWidgetDefinition,
    metadata: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2,
    val isPreview: Boolean = false
) : InteractionWidget(widgetKey, definition, metadata, dashboardHost, widgetType), RecordSource {

    /** The last result applied, kept so that a new visualization can be drawn without a query. */
    var lastResultMessage: JSRuntimeResultMessage = resultMessage

    val isReadOnly: Boolean
        get() = isPreview

    val isFullscreenDisabled: Boolean
        get() = isPreview

    val step: RuntimeStepAdapter?
        get() = stepAdapter

    val host: WidgetHost?
        get() = dashboardHost

    val widgetHost: app.widget.WidgetHost?
        get() = listener

    /** The page whose view this widget currently shows. */
    val viewIndex: Int
        get() = currentPage

    /** True once a view has been created for the widget. */
    val initialized: Boolean
        get() = widgetViews.size() > 0

    val isDashboardAttached: Boolean
        get() = (dashboardHost as? DashboardController)?.fragment?.view != null

    /** Clearing is refused when the step requires a selection. */
    val isClearDisabled: Boolean
        get() = selectMode.isSelectionRequired

    /** Whether the widget's action menu is hidden (SOQL steps, definitions that turn it off, lenses that cannot be explored). */
    var isActionMenuHidden: Boolean = false
        private set

    fun setActionMenuHidden(hidden: Boolean) {
        isActionMenuHidden = hidden
    }

    open fun getVisualizationType(): VisualizationType = definition.getVisualizationType(VisualizationType.hbar)

    open fun getErrorMessageId(): Int = getVisualizationType().getErrorResId()

    override fun onResult(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeResultMessage) {
        resultMessage = message
        lastResultMessage = message
        listener?.detachWidget(this)
        applyResult(publisher, message)
        listener?.attachWidget(this)
    }

    override fun onSelection(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeSelectionMessage) {
        applySelection(publisher, message)
    }

    open fun applyResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {}

    open fun applySelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {}

    /** A new visualization type from the runtime: the definition follows the publisher's. */
    open fun updateVisualization(publisher: JSRuntimeWidgetPublisher) {
        setDefinition(publisher.getRuntimeWidgetDefinition())
    }

    /** Runs the work that waited for the widget's views: from now on changes apply at once. */
    open fun updateViews() {
        ready = true
    }

    open fun hasSelection(): Boolean = selectedValues.asArrayNode().size() > 0

    /** A selection made on the widget itself (a chart's) goes to its step in the runtime. */
    override fun setSelectedValues(selectedValues: WaveSelectedValues) {
        publisher?.getStepConnector()?.invokeSelection(JSRuntimeSelectionHelper.createGroupingSelector(selectedValues.asArrayNode()))
    }

    fun canClearSelection(): Boolean = hasSelection()

    fun hasInteractions(): Boolean = actions.isNotEmpty()

    open fun clearSelection() {}

    open fun getSelectedRecord(): JsonNode? = null

    open fun getGroupings(): List<JSInsightsRuntimeColumn> = emptyList()

    /**
     * The filters a drill from the selected record starts with: for each grouping, its field and
     * the record's value there ([field, [value], "in"]); empty without a selected record.
     */
    open fun getDrillSelection(): JsonNode {
        val filters = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.arrayNode()
        val record = getSelectedRecord() ?: return filters
        for (column in getGroupings()) {
            val value = record.path(column.name)
            if (value.isMissingNode) continue
            filters.addArray().add(column.name).also { it.addArray().add(value) }.add("in")
        }
        return filters
    }

    open fun getRecordColumns(): List<*> = emptyList<Any>()

    open fun refreshCells() {}

    /** Redraws the views from the current result. */
    override fun reset() {
        refreshCells()
    }

    /** Opens the widget full screen in its current visualization. */
    open fun notifyTypeChanged() {
        (dashboardHost as? DashboardController)?.openWidgetFullscreen(this, getVisualizationType())
    }

    open fun onSizeChanged(width: Int, height: Int) {}

    open fun detachCharts() {}

    open fun release() {
        releaseViews()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<JSInsightsRuntimeColumn> = getRecordColumns() as List<JSInsightsRuntimeColumn>

    override fun getJson(): JsonNode? = getSelectedRecord()

    override fun getRuntimeResult(): JSRuntimeResultMessage = lastResultMessage

    override fun fetchRowValue(
        fieldName: String,
        fieldValue: String,
        selectedRows: JsonNode,
        stepName: String,
        selectedValue: String?,
        callback: Invocable
    ) {
        listener?.fetchRowValue(fieldName, fieldValue, selectedRows, stepName, selectedValue, callback)
    }
}
