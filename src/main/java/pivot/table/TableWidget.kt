/*
 * Binds a table widget to runtime query results and selections. A result is turned into a
 * TableWidgetBase, kept in tableState and pushed to the views through applyChanges. applyChanges
 * runs the change at once when ready; otherwise it queues it in viewCache and marks the view
 * dirty, and updateViews later flushes that queue. A cell tap does one of three things: it fires a
 * record action, edits the local row selection, or sends a grouping selection back through the
 * step connector. tableState is null until the first result arrives, and most methods return early
 * or give empty values until then.
 */
package pivot.table

import app.store.ValueStore
import app.coroutine.DurationCallback
import app.dashboard.DashboardTask
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.lens.actions.TaskRunnable
import app.scripting.JsonSupport
import app.table.TableWidgetHost
import app.table.TableWidgetView
import app.widget.BaseWidget
import app.widget.WidgetType2
import app.widget.WidgetView
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStepType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.ui.data.WaveSelectedValuesUtil

/**
 * A table widget whose effective type can differ from the configured _visualizationType, which is
 * kept as the fallback.
 */
class TableWidget(
    widgetName: String,
    runtimeWidgetDefinition: RuntimeWidgetDefinition,
    metadataBundle: MetadataBundle,
    callback: WidgetHost?,
    _visualizationType: VisualizationType,
    isPreview: Boolean,
) : BaseWidget(widgetName, runtimeWidgetDefinition, metadataBundle, callback, WidgetType2.TABLE, isPreview), TableWidgetHost {

    /**
     * The configured type; getVisualizationType replaces it with valuestable for SOQL steps, so
     * callers should use that method rather than this field.
     */
    @JvmField
    val visualizationType: VisualizationType = _visualizationType

    /**
     * Holds view tasks from applyChanges while the widget is not ready; updateViews flushes them
     * for viewIndex.
     */
    @JvmField
    val viewCache: ValueStore = ValueStore(JSRuntime.getRootContext())
    /**
     * The latest applied table data, or null before any result. Selection changes write
     * selectedRowIndices into this object and apply it again, rather than building new data.
     */
    @JvmField
    var tableState: TableWidgetBase? = null
    /**
     * Refreshed from the step connector on every applied result; reorderColumn refuses to sort
     * while it is false.
     */
    @JvmField
    var quickSortEnabled = false

    /** The component the table sits in, null at the dashboard's top level. */
    val parentWidget: app.component.ComponentWidgetPresenter?
        get() = presenter

    /** The dashboard that takes the table's page markers. */
    val widgetListener: app.widget.WidgetHost?
        get() = listener

    /**
     * Same value as widgetName.
     */
    val widgetId: String
        get() = widgetName

    /** The table's layout style on each page, by page index. */
    val widgetStyles: android.util.ArrayMap<Any, Any>
        get() = extras

    /** The key of the component page the table is shown for (its selected value), null outside one. */
    @JvmName("getParentWidgetKey")
    fun getWidgetKey(): String? = getSelectedValue()

    /**
     * A SoqlStep always yields valuestable; with no step the type counts as Unknown, so the
     * configured type is returned.
     */
    override fun getVisualizationType(): VisualizationType {
        val type = step?.type ?: JSInsightsRuntimeStepType.Unknown
        if (type == JSInsightsRuntimeStepType.SoqlStep) {
            return VisualizationType.valuestable
        }
        return visualizationType
    }

    override fun applyResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        val tableData = TableDataFactory.create(getVisualizationType(), publisher, resultMessage, false)
        // Before initialization the built data is dropped and tableState keeps its previous value.
        if (!initialized) {
            return
        }

        // When not ready, the row indices come from getSelectedRowIndices before tableState is
        // replaced, so the current selectedValues carry over to the new data. Values tables skip
        // this step.
        if (!ready && getVisualizationType() != VisualizationType.valuestable) {
            tableData.selectedRowIndices = getSelectedRowIndices()
        }
        applyChanges(tableData)
        tableState = tableData

        // The flag is true only if every call in the chain returns non-null and reports true; any
        // null gives false.
        quickSortEnabled = this.publisher?.getStepConnector()?.invokeIsQuickSortEnabled()?.isTrue() == true
    }

    /**
     * Selections from the runtime are ignored until a result has produced tableState.
     */
    override fun applySelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
        if (tableState == null) {
            return
        }

        val recordValue = WaveSelectedValuesUtil.getMultipleRecordValues(
            selectionMessage.recordsAsNode,
            getRecordColumns(),
            publisher.isNewDateVersion
        )
        // selectedValues is stored before the equality and initialization checks, so it is kept
        // even when the views are not updated.
        selectedValues = WaveSelectedValues(recordValue)

        val selectedRowIndices = getSelectedRowIndices()
        // Set equality means the same rows in any order cause no redraw.
        if (selectedRowIndices == tableState!!.selectedRowIndices) {
            return
        }

        if (!initialized) {
            return
        }

        tableState!!.selectedRowIndices = selectedRowIndices
        applyChanges(tableState!!)
        // Posts kind 10, which reaches update() and redraws the views.
        handler.post(DashboardTask(this, 10))
    }

    /**
     * When ready the task runs on the spot; otherwise it waits in viewCache until updateViews, and
     * the dirty mark on the host's helper asks for that view to be rebuilt.
     */
    fun applyChanges(change: TableWidgetBase) {
        val task = TaskRunnable(28, this, change)
        if (ready) {
            task.run()
        } else {
            viewCache.schedule(task)

            (host as DashboardController?)?.widgetHelper?.markDirty(buildViewName())
        }
    }

    fun sortColumn(colPosition: Int) {
        // An out-of-range position or a missing state passes null to invokeColumnSort.
        val column = tableState?.sortedColumns?.getOrNull(colPosition)
        this.publisher?.getStepConnector()?.invokeColumnSort(column)
    }

    /**
     * A record is returned only when exactly one row is selected; no selection or several selected
     * rows give null.
     */
    override fun getSelectedRecord(): JsonNode? {
        val selectedRowIndices = if (tableState != null) {
            tableState!!.selectedRowIndices
        } else {
            emptySet()
        }
        if (selectedRowIndices.size != 1) {
            return null
        }

        val filteredRecords = if (tableState != null) {
            tableState!!.filteredRecords
        } else {
            null
        }
        return filteredRecords?.get(selectedRowIndices.first())
    }

    override fun getDataRows(): List<*> {
        return tableState?.dimensionColumns ?: emptyList<Any?>()
    }

    override fun getRecordColumns(): List<JSInsightsRuntimeColumn> {
        return tableState?.messageGroupings ?: emptyList()
    }

    /**
     * Matches selectedValues against the current filtered records to recover row indices. An empty
     * selection returns an empty set before any matching, and the date-version flag defaults to
     * false without a publisher.
     */
    fun getSelectedRowIndices(): Set<Int> {
        val filteredRecords = (if (tableState != null) {
            tableState!!.filteredRecords
        } else {
            null
        }) ?: com.bumptech.glide.d_2.y()

        if (selectedValues.asArrayNode().size() == 0) {
            return emptySet()
        }

        return WaveSelectedValuesUtil.getSelectedIndices(
            filteredRecords,
            selectedValues.asArrayNode(),
            getRecordColumns(),
            publisher?.isNewDateVersion ?: false
        )
    }

    /**
     * selectedValues is reset even when there is no table data; the rows are cleared only once
     * data exists.
     */
    override fun clearSelection() {
        this.selectedValues = WaveSelectedValues.EMPTY_SELECTED_VALUES
        if (tableState != null) {
            tableState!!.selectedRowIndices = emptySet()
            applyChanges(tableState!!)
        }
    }

    override fun reorderColumn(colPosition: Int, newPosition: Int) {
        // Shows a long toast and sorts nothing while quick sort is disabled.
        if (!this.quickSortEnabled) {
            Toast.makeText(DurationCallback.getContext(), 2131952162, 1).show()
            return
        }

        if (getVisualizationType() == VisualizationType.pivottable) {
            val tableWidgetBase: TableWidgetBase = this.tableState ?: return
            val size = tableWidgetBase.sortedColumns?.size ?: return
            val groupings = this.tableState?.groupings ?: return
            val size2 = groupings.size
            // With g groupings and s sorted columns, groupings take indices 0..g-1 and measures
            // take g..s-1.
            val lastDimIndex = size2 - 1
            // Header cells of a pivot table are mapped back onto the grouping or measure column they sort by.
            when (colPosition) {
                // Header position 0 sorts the last grouping, but only for targets before it.
                0 -> {
                    if (newPosition >= 0 && newPosition < lastDimIndex) {
                        sortColumn(lastDimIndex)
                    }
                }
                1 -> {
                    if (newPosition < lastDimIndex) {
                        sortColumn(newPosition)
                    } else {
                        require(newPosition >= lastDimIndex) { "given colPosition is not a measure column" }
                        // Measure targets cycle through the measure columns. For example, with g=3
                        // and s=5, lastDimIndex is 2; target 2 gives 0%2+3=3, target 3 gives 4,
                        // and target 4 wraps back to 3.
                        sortColumn((newPosition - lastDimIndex) % (size - size2) + size2)
                    }
                }
                else -> {
                    return
                }
            }
            return
        }

        // Outside pivot tables the target position is sorted directly and colPosition plays no
        // part.
        this.sortColumn(newPosition)
    }

    override fun createWidgetView(
        context: Context,
        rootView: ViewGroup,
        viewId: Int,
        cardType: Int,
        rowHeight: String
    ): WidgetView {
        // One view per viewId is created lazily and reused; a new view takes the ready flag as it
        // stands at creation.
        var dataView = this.widgetViews.get(viewId)
        if (dataView == null) {
            dataView = TableWidgetView(context, ready, this)
            this.widgetViews.put(viewId, dataView)
        }
        return dataView as TableWidgetView
    }

    override fun refreshCells() {
        if (ready) {
            val tableWidgetBase = this.tableState

            // When ready, the host refreshes if there is no data or some row is selected, and
            // shows loading when data exists but nothing is selected.
            if (tableWidgetBase == null || !tableWidgetBase.selectedRowIndices.isEmpty()) {
                widgetHost?.refresh()
            } else {
                widgetHost?.showLoading()
            }
        }

        // If the current view is marked selected, the host clears this widget's state.
        val dataView = this.widgetViews.get(viewIndex) as TableWidgetView?
        if (dataView != null && dataView.isSelected) {
            (this.host as DashboardController?)?.clearWidgetState(this)
        }

        val cellViews = this.widgetViews
        for (i in 0 until cellViews.size()) {
            cellViews.keyAt(i)
            updateCellView(cellViews.valueAt(i) as TableWidgetView)
        }
    }

    /** Lays the current table out again for [view] on its next layout pass; nothing before a result. */
    private fun updateCellView(view: TableWidgetView) {
        val state = tableState ?: return
        // The listener captures the current state, so a later replacement of tableState does not
        // change this layout pass.
        view.addOnLayoutChangeListener(TableLayoutChangeListener(this, view, state))
        view.requestLayout()
    }

    override fun isEmpty(): Boolean {
        // True when there is no state or no result data.
        return tableState?.resultData?.isEmpty ?: true
    }

    override fun hasSelection(): Boolean {
        // Requires both the base selection and at least one selected row.
        return super.hasSelection() && (tableState?.selectedRowIndices?.isEmpty()?.not() ?: false)
    }

    override fun notifyTypeChanged() {
        // Reopens the widget fullscreen with its effective type, which is valuestable for SOQL
        // steps.
        host?.also { host ->
            (host as DashboardController).openWidgetFullscreen(this, getVisualizationType())
        }
    }

    /** Redraws the views after a selection change (DashboardTask kind 10). */
    fun update() = updateViews()

    /**
     * Applies the current data again. When not ready, applyChanges only queues the task, so
     * updateViews flushes that queue for viewIndex straight away.
     */
    override fun refresh() {
        tableState?.also {
            this.applyChanges(it)
            if (!ready) {
                this.updateViews()
            }
        }
    }

    override fun onCellClick(rowPostition: Int, colPosition: Int) {
        if (tableState == null) {
            return
        }

        val records = tableState!!.filteredRecords

        if (this.widgetHost != null) {
            // In pivot tables only columns before the last grouping can fire a record action;
            // other tables allow any column.
            if (getVisualizationType() != VisualizationType.pivottable || colPosition < tableState!!.groupings!!.size - 1) {
                val column = tableState!!.sortedColumns?.getOrNull(colPosition)
                if (column?.type == JSInsightsRuntimeColumnType.DIMENSION) {
                    val action = RecordActionManager.getDefaultAction(column)
                    if (action != null) {
                        // A pivot row has no single record, so an empty array is recorded as the
                        // tapped record instead.
                        RecordActionManager.setLastTappedRecord(
                            if (getVisualizationType() == VisualizationType.pivottable) {
                                JsonSupport.mapper.createArrayNode()
                            } else {
                                records!!.path(rowPostition)
                            }
                        )
                        val value = records!!.path(rowPostition).path(column.name).asText()
                        this.widgetHost!!.setLabel(action, column.name, value)
                        // A fired action ends the tap without changing the selection.
                        return
                    }
                }
            }
        }

        // selectLeft gives -1 when the tap maps to no row, and the tap then does nothing.
        val newSelectedIndex = tableState!!.selectLeft(rowPostition, colPosition).let {
            if (it == -1) null else it
        }

        if (newSelectedIndex != null) {
            val newSelectedIndices = if (tableState != null) {
                tableState!!.selectedRowIndices
            } else {
                emptySet()
            }.toMutableSet()

            // Tapping a selected row removes it, unless it is the only one and a selection is
            // required. For example, single-select with {2}: tapping 5 gives {5}, and tapping 5
            // again gives {} or, if a selection is required, stays {5}.
            if (newSelectedIndices.contains(newSelectedIndex)) {
                if (newSelectedIndices.size != 1 || !selectMode.isSelectionRequired) {
                    newSelectedIndices.remove(newSelectedIndex)
                }
            } else {
                if (!selectMode.isMultiSelect) {
                    newSelectedIndices.clear()
                }
                newSelectedIndices.add(newSelectedIndex)
            }

            // When ready, or for values tables, the selection is applied locally at once; values
            // tables update only the row indices, not selectedValues.
            if (ready || getVisualizationType() == VisualizationType.valuestable) {
                if (getVisualizationType() != VisualizationType.valuestable) {
                    val filteredRecords = WaveSelectedValuesUtil.getSelectedRows(records, newSelectedIndices)
                    this.selectedValues = WaveSelectedValues(WaveSelectedValuesUtil.getMultipleRecordValues(
                        filteredRecords,
                        getRecordColumns(),
                        publisher?.isNewDateVersion ?: false
                    ))
                }

                tableState!!.selectedRowIndices = newSelectedIndices
                applyChanges(tableState!!)
                refreshCells()
            } else {
                // Otherwise the new rows go to the runtime as a grouping selector, and the local
                // state changes only when applySelection receives the result.
                val filteredRecords = WaveSelectedValuesUtil.getSelectedRows(records, newSelectedIndices)
                val selectedValues = WaveSelectedValuesUtil.getMultipleRecordValues(
                    filteredRecords,
                    getRecordColumns(),
                    publisher?.isNewDateVersion ?: false
                )
                val selector = JSRuntimeSelectionHelper.createGroupingSelector(selectedValues)
                this.publisher?.getStepConnector()?.invokeSelection(selector)
            }
        }
    }

    override fun updateViews() {
        super.updateViews()
        // Runs the view tasks that applyChanges queued while the widget was not ready.
        viewCache.flush(viewIndex)
    }

    override fun release() {
        // Passes null to viewCache.schedule before the base class releases the widget.
        viewCache.schedule(null)
        super.release()
    }
}
