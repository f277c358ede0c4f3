/*
 * A dashboard list selector widget that keeps its loaded values, selection and column label in
 * shared references and builds one of three layouts per widget slot. onResult fills that state and
 * flags whether the query limit was hit; reset turns it into titles, button text and list contents
 * for every cached view. While the search dialog is open, new results wait in pendingValues and
 * reach the dialog through onValuesUpdated. Search either goes to the runtime query, once the
 * limit was hit, or runs as a JavaScript task.
 */
package app.widget.list

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.dashboard3.WidgetHost
import app.lens.actions.TaskRunnable
import prioritycoroutine.AnchorView as TaskPriority
import app.scripting.JsInvokeTask
import util.StringUtils
import app.widget.RuntimeSelectionWidget
import app.widget.WidgetType2
import app.widget.WidgetView
import app.widget.selector.FilterSelectionListener
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidgetHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.j2v8inspector.extensions.doWorkWithResult
import sdk.bootstrap.AnalyticsSdk

class ListWidget(
    key: String?,
    widgetDefinition: RuntimeWidgetDefinition?,
    metadataBundle: MetadataBundle?,
    host: WidgetHost?,
    widgetType: WidgetType2?
) : RuntimeSelectionWidget(key, widgetDefinition, metadataBundle, host, widgetType), FilterSelectionListener {
    /**
     * Set when the last result had at least as many records as the query limit; it routes searches
     * to the runtime query and is copied into the dialog when it opens.
     */
    var queryLimitReached = false
    /**
     * Assigned by ListWidgetView when its button is clicked; result and search handling check
     * isVisible before touching it.
     */
    var listSelectorFragment: ListSearchController? = null
    /**
     * Results that arrived while the dialog was visible, waiting for onValuesUpdated.
     */
    var pendingValues: List<WaveValue>? = null

    /** The widget's selection mode, under the name the posted row update (TaskRunnable kind 25) reads it by. */
    val parameters: SelectMode
        get() = selectMode

    override fun searchSelectionItems(query: String) {
        val publisher = this.publisher
        // With the limit reached, the runtime helper searches with this widget's query and
        // publisher, and the dialog is not updated here.
        if (queryLimitReached && publisher != null) {
            JSInsightsRuntimeWidgetHelper.getInstance()
                .performSearch(query, widgetKey, queryNode.get() as JsonNode, publisher, resultMessage)
            return
        }
        val rootContext = JSRuntime.getRootContext()
        val priority = TaskPriority.NORMAL
        // Otherwise JsInvokeTask kind 8 runs on the root V8 runtime at normal priority; a null
        // result becomes an empty list, so the dialog gets cleared rather than left stale.
        var list = rootContext.v8.doWorkWithResult(priority, JsInvokeTask(rootContext, this, query, 8)) as List<WaveValue>?
        if (list == null) {
            list = emptyList()
        }
        val fragment = listSelectorFragment
        if (fragment != null && fragment.isVisible) {
            val listSelectorView = fragment.listSelectorView
            listSelectorView?.updateValues(list)
        }
    }

    override fun getErrorIcon(): Int {
        return 2131231252
    }

    override fun createWidgetView(
        context: Context,
        container: ViewGroup,
        widgetId: Int,
        typeSpan: Int,
        displayMode: String
    ): WidgetView {
        val widgetViews = this.widgetViews
        // One view is cached per widgetId; a later call with the same id returns it and ignores
        // the new span and display mode.
        if (widgetViews.get(widgetId) == null) {
            // Thresholds depend on mode: "normal" gives three-plus rows from span 3 and two rows
            // at exactly 2, other modes use 12 and 8. Span 10 gives three-plus rows in "normal"
            // but two rows in "filter"; span 1 gives one row in both.
            val flexWidgetType = if (displayMode == "normal") {
                if (typeSpan >= 3) FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS
                else if (typeSpan == 2) FlexWidgetType.FLEX_WIDGET_TWO_ROWS else FlexWidgetType.FLEX_WIDGET_ONE_ROW
            } else {
                if (typeSpan >= 12) FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS
                else if (typeSpan >= 8) FlexWidgetType.FLEX_WIDGET_TWO_ROWS else FlexWidgetType.FLEX_WIDGET_ONE_ROW
            }
            val listWidgetView = ListWidgetView(context, this, flexWidgetType)
            val values = allValues.get()
            val multiSelect = selectMode.isMultiSelect
            val selectionRequired = selectMode.isSelectionRequired
            // Only the three-plus-rows layout has an inline list, so only it is filled with values
            // here.
            if (listWidgetView.type == FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS) {
                listWidgetView.threePlusRowsBinding!!.listSelector.setValues(values, listWidgetView, multiSelect, selectionRequired)
            }
            widgetViews.put(widgetId, listWidgetView)
        }
        return widgetViews.get(widgetId) as ListWidgetView
    }

    override fun onResult(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeResultMessage) {
        val fragment = listSelectorFragment
        // While the dialog is open, only pendingValues changes; values, selection, limit flag and
        // label keep their old state.
        if (fragment != null && fragment.isVisible) {
            pendingValues = fetchDimensionColumns()
            return
        }
        val list = fetchDimensionColumns()
        allValues.set(list)
        selectedWaveValues.set(markSelected(list, selectedValues))
        val recordCount = resultMessage.recordCount
        val stepAdapter = this.stepAdapter
        // The step's own limit takes precedence over the helper's default; 500 records against a
        // limit of 500 sets the flag, 499 clears it.
        queryLimitReached = recordCount >=
            (if (stepAdapter == null) JSInsightsRuntimeWidgetHelper.getInstance().defaultQueryLimit else stepAdapter.limit)
        val reference = columnLabel
        // The label is filled only while it is still null and a dimension column is known, using
        // the result's column metadata; an existing label is kept.
        if (reference.get() as String? == null) {
            val reference1 = dimensionColumn
            if (reference1.get() != null) {
                val column = JSInsightsRuntimeWidgetHelper.getInstance()
                    .getColumn(JSInsightsRuntimeColumnType.DIMENSION, message, reference1.get() as String)
                reference.set(JSInsightsRuntimeWidgetHelper.getInstance().getLabel(resultMessage, column))
            }
        }
    }

    override fun onValuesUpdated() {
        super.onValuesUpdated()
        val fragment = listSelectorFragment
        if (fragment != null && fragment.isVisible) {
            val pendingValues = this.pendingValues
            val listSelectorView = fragment.listSelectorView
            listSelectorView?.updateValues(pendingValues)
        }
    }

    override fun reset() {
        val widgetViews = this.widgetViews
        val size = widgetViews.size()
        val list = selectedWaveValues.get() as List<*>?
        var string: String
        if (list != null && !list.isEmpty()) {
            string = list.joinToString(", ")
            if (StringUtils.isBlank(string)) {
                string = AnalyticsSdk.getContext2().getString(2131951946)
            }
        } else {
            string = AnalyticsSdk.getContext2().getString(2131951620)
        }
        for (i in 0 until size) {
            val listWidgetView = widgetViews.valueAt(i) as ListWidgetView
            val reference = columnLabel
            val title = if (reference.get() == null) "" else reference.get() as String
            val values = allValues.get()
            val titleColor = filterTitleColor
            val valueColor = filterValueColor
            val isFilter = displayMode == "filter"
            val oneRow = listWidgetView.oneRowBinding
            val flexWidgetType = listWidgetView.type
            // In filter mode a one-row view shows only the compact title-and-summary row and hides
            // its buttons; every other case configures the button layout below.
            if (isFilter && flexWidgetType == FlexWidgetType.FLEX_WIDGET_ONE_ROW) {
                oneRow!!.widgetView.visibility = 0
                oneRow.widgetView.bind(title, string, titleColor, valueColor, listWidgetView)
                oneRow.buttonContainer.visibility = 8
            } else {
                if (flexWidgetType == FlexWidgetType.FLEX_WIDGET_ONE_ROW) {
                    oneRow!!.widgetView.visibility = 8
                    oneRow.buttonContainer.visibility = 0
                }
                listWidgetView.getLabel().setTextColor(titleColor)
                if (!TextUtils.isEmpty(title)) {
                    listWidgetView.getLabel().text = title
                } else {
                    listWidgetView.getLabel().visibility = 8
                    // With no title, one- and two-row buttons get a text size in pixels (unit 0)
                    // from a dimension resource, while three-plus rows keep theirs.
                    when (flexWidgetType) {
                        FlexWidgetType.FLEX_WIDGET_ONE_ROW, FlexWidgetType.FLEX_WIDGET_TWO_ROWS ->
                            listWidgetView.getButton().setTextSize(0, listWidgetView.resources.getDimension(2131166255))
                        else -> {}
                    }
                }
                val threePlusRows = FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS
                if (flexWidgetType != threePlusRows) {
                    listWidgetView.getButton().setTextColor(valueColor)
                }
                // Layout types whose button shows search text get a fixed prompt string instead of
                // the summary.
                val buttonText =
                    if (flexWidgetType.buttonShowsSearchText()) listWidgetView.context.getString(2131952360) else string
                listWidgetView.getButton().text = buttonText
                val listSelectorBinding = listWidgetView.threePlusRowsBinding
                if (flexWidgetType == threePlusRows && listSelectorBinding!!.listSelector.visibility == 0) {
                    listSelectorBinding.listSelector.updateValues(values)
                }
                if (flexWidgetType == threePlusRows) {
                    val adapter = listSelectorBinding!!.listSelector.recyclerView.adapter as ListSelectorAdapter?
                    if (adapter != null) {
                        val style = backgroundStyle
                        // The adapter is tinted with the widget's background color when one is
                        // set, otherwise tinting is turned off.
                        if (style.hasBackgroundColor()) {
                            adapter.tintColor = style.getBackgroundColor()
                            adapter.tinted = true
                        } else {
                            adapter.tinted = false
                        }
                    }
                }
            }
            refreshWidgetView(listWidgetView)
        }
    }

    override fun setStepAdapter(stepAdapter: RuntimeStepAdapter) {
        super.setStepAdapter(stepAdapter)
        val values = allValues.get()
        // The row update is posted to the handler, so it runs after this call returns, using the
        // values read now.
        handler.post(TaskRunnable(25, this, values))
    }
}
