/*
 * Holds what every table widget shares. At construction it runs the result message through the
 * runtime table helper, then derives sorted columns, groupings, dimension columns and filtered
 * records from the parsed result, in declaration order. Subclasses build their data source with
 * createDataSource and measure columns with calculateColumnWidths. They must store their TableData
 * with setTableData during their own init, because getTableData throws until then. Assigning
 * selectedRowIndices calls the subclass's applySelection, which rebuilds the stored data.
 */
package pivot.table

import android.support.v4.media.session.a_2
import sdk.bootstrap.AnalyticsSdk
import app.bridge2.JsValueConverter
import com.fasterxml.jackson.databind.node.ObjectNode
import com.salesforce.easdk.impl.bridge.runtime.TableRuntimeJSHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeWidgetHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.bridge.runtime.runtime2.TableDataSourceParams
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.ui.data.ColumnSelectionFunction
import dispatch.DashboardController
import app.scripting.JsValueWrapper
import app.widget.WidgetType2
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * Base class for table widgets providing shared initialization and interactive state.
 */
abstract class TableWidgetBase(
    internal val resultMessage: JSRuntimeResultMessage,
    internal val tableParameters: TableWidgetParameters
) : QueryListener {

    /**
     * Taken from the unprocessed message metadata, unlike groupings below, which come from the
     * processed results.
     */
    val messageGroupings = resultMessage.resultsMetadata.getGroupings()

    /**
     * Each assignment calls applySelection, even when the set is unchanged; the initial empty
     * value does not. An applySelection that reads getTableData throws if this is assigned before
     * data is stored.
     */
    var selectedRowIndices: Set<Int> by Delegates.observable(emptySet()) { _, _, _ -> applySelection() }

    @JvmField
    val lightning: Boolean = tableParameters.isLightning

    protected val widthCalculator = TableLayoutCalculator()
    /**
     * Empty until setTableData is first called; getTableData and setTableData are its only readers
     * and writers.
     */
    private val tableData = AtomicReference<TableData>()

    /**
     * The requested columns are converted to a JS list in the runtime root context, and the result
     * data and metadata are then processed with that list.
     */
    private val results = TableRuntimeJSHelper.getInstance()
        .processMappedResult(
            resultMessage.resultData,
            resultMessage.resultsMetadata,
            JsValueConverter.toJsList(JSRuntime.getRootContext(), tableParameters.columns)
        )

    @JvmField
    val resultData = results.resultData

    @JvmField
    protected val resultsMetadata = results.resultsMetadata

    /**
     * Every column type is fetched, then ordered by the DashboardController comparator; layouts
     * and dimensionColumns rely on this order.
     */
    @JvmField
    val sortedColumns = resultsMetadata.getColumns(JSInsightsRuntimeColumnType.All, true)
        .sortedWith(DashboardController(this, 3))

    @JvmField
    val groupings = resultsMetadata.getGroupings(true)

    @JvmField
    val dimensionColumns = sortedColumns.filter { it.type == JSInsightsRuntimeColumnType.DIMENSION }

    @JvmField
    val filteredRecords = resultData.recordsAsNode.let { nodes ->
        val showColumnSubTotals = tableParameters.showSubTotals || tableParameters.showColumnSubtotals
        // Only object nodes are kept. Records matched by ColumnSelectionFunction are dropped; that
        // function is built with a subtotal flag that is set when either subtotal option is on.
        nodes.asSequence().filterIsInstance<ObjectNode>()
            .filterNot(ColumnSelectionFunction(showColumnSubTotals, 1))
            .toList()
            .let { com.bumptech.glide.d_2.z(it) }
    }

    /**
     * FixedWidth and FitData never stretch and FitWidget always does. FillParent stretches only
     * when the stored desired total is strictly smaller: a 240 total fits a 300-pixel widget but
     * not a 240-pixel one. A negative width throws IllegalArgumentException.
     */
    fun isFitToWidth(widgetWidth: Int): Boolean {
        require(widgetWidth >= 0) { "Widget width for calculation must be non-negative" }
        return when (tableParameters.fitMode) {
            TableWidgetParameters.FitMode.FixedWidth,
            TableWidgetParameters.FitMode.FitData -> false
            TableWidgetParameters.FitMode.FillParent -> getTableData().totalDesiredColumnWidth < widgetWidth
            TableWidgetParameters.FitMode.FitWidget -> true
        }
    }

    protected fun createDataSource(
        visualizationType: VisualizationType,
        isLightning: Boolean
    ): JSRuntimeTableDataSource {
        // The options map tells the runtime which extra rows and columns to add. The summary row
        // appears if either totals flag is set, and subtotal rows appear if either subtotal flag
        // is set. Frozen columns are fixed at 0 and the row index column is off. Font sizes are
        // rounded to whole numbers, and a missing or null columnProperties node is replaced before
        // wrapping.
        val dataSourceParams = TableDataSourceParams(
            resultData,
            resultsMetadata.jsValue,
            resultMessage.resultsFormatter,
            resultMessage.extendedMetadata,
            JsValueWrapper.wrap(com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime.getRootContext(), mapOf<String, Any?>(
                    "showSummaryRow" to (tableParameters.showTotals || tableParameters.showColumnTotals),
                    "showSubtotalRows" to (tableParameters.showSubTotals || tableParameters.showColumnSubtotals),
                    "showSummaryColumn" to tableParameters.showRowTotals,
                    "numberOfFrozenColumns" to 0,
                    "showRowIndexColumn" to false,
                    "supportedConditionalFormattingStyles" to JSInsightsRuntimeWidgetHelper.getInstance().getSupportedConditionalFormattingStyles(
                            WidgetType2.TABLE
                        ),
                    "fixedColumnWidth" to tableParameters.fixedColumnWidth,
                    "rowSizeInfo" to mapOf<String, Any?>(
                            "fontSize" to a_2.M(
                                AnalyticsSdk.getContext2(),
                                tableParameters.cell.fontSize
                            ).roundToInt(),
                            "headerFontSize" to a_2.M(
                                AnalyticsSdk.getContext2(),
                                tableParameters.header.fontSize
                            ).roundToInt(),
                            "numberOfLines" to tableParameters.numberOfLines,
                            "lineHeight" to 1.4,
                            "horizontalPadding" to 4
                        ),
                    "textWrapHeaders" to tableParameters.header.textWrap,
                    "textWrapCells" to tableParameters.cell.textWrap
                )
            ),
            JsValueWrapper.wrap(com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime.getRootContext(),
                tableParameters.columnProperties
                    .takeUnless { it.isMissingNode || it.isNull }
                    ?: com.bumptech.glide.d_2.A()
            )
        )

        return JSRuntimeTableDataSource.create(visualizationType, dataSourceParams, isLightning)
    }

    /** The values table's name for calculateColumnWidths. */
    protected fun measureColumnWidths(table: TableData, columnsInfo: List<JSRuntimeTableDataSource.ColumnInfo>): ArrayList<Int> =
        calculateColumnWidths(table, columnsInfo)

    /**
     * Returns one width per header cell, and a column without info gets a default ColumnInfo.
     * Non-image columns take the widest of their content, header, summary and pivot header cells
     * plus 8, so 92 becomes 100. Under FitData that value is clamped to the minimum and maximum
     * column widths, so with a maximum of 90 it becomes 90.
     */
    protected fun calculateColumnWidths(
        table: TableData,
        columnsInfo: List<JSRuntimeTableDataSource.ColumnInfo>,
    ): ArrayList<Int> {
        return table.columnHeaderRow.indices.map { colIndex ->
            val columnInfo = columnsInfo.getOrElse(colIndex) { JSRuntimeTableDataSource.ColumnInfo() }

            // Use the pre-computed width from JSRuntimeTableDataSource for image columns
            if (columnInfo.renderType == JSRuntimeTableDataSource.RenderType.Image) {
                columnInfo.width
            } else {
                // Every content row must have a cell at each header column; a shorter row throws
                // IndexOutOfBoundsException.
                val columnCells = table.tableContent.map { it.cells[colIndex] }
                val width = widthCalculator.maxWidth(
                    columnCells,
                    table.columnHeaderRow.getOrNull(colIndex),
                    table.summaryRow.getOrNull(colIndex),
                    table.pivotHeaderRow.cells.getOrNull(colIndex)
                ) + 8
                if (tableParameters.fitMode == TableWidgetParameters.FitMode.FitData) {
                    width.coerceIn(tableParameters.minColumnWidth, tableParameters.maxColumnWidth)
                } else {
                    width
                }
            }
        }.toCollection(ArrayList())
    }

    /**
     * Recomputes [TableData] with updated selection state based on current [selectedRowIndices].
     *
     * Implementations should rebuild the content rows, setting [Cell.isSelected] based on
     * whether the row is in [selectedRowIndices].
     */
    abstract fun applySelection()

    /** The table data laid out for a widget [width] pixels wide. */
    abstract fun layoutForWidth(width: Int): TableData

    /**
     * Throws UninitializedPropertyAccessException while nothing is stored, which is why subclasses
     * store their data during init.
     */
    internal fun getTableData(): TableData =
        tableData.get()
            ?: throw UninitializedPropertyAccessException("TableData should've been initialized during the 'init' phase")

    internal fun setTableData(value: TableData) { tableData.set(value) }

    /**
     * Returns the first argument unchanged and ignores the second.
     */
    override fun selectLeft(init: Int, middle: Int) = init
}
