/*
 * Converts a widget's result into chart data for the view model. The rows are processed by the
 * EclairNGUtil script object, then re-mapped to table results over a merged column list. These are
 * combined with a chart config and rows metadata into a ChartData that is posted to chartData. The
 * visualization type and the result's groupings are also stored on the view model along the way.
 */
package app.filter2

import app.bridge2.JsValueConverter
import app.scripting.JsValueWrapper
import app.scripting.V8Runtime
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.easdk.impl.bridge.runtime.TableRuntimeJSHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ChartRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.getColumnNamesFrom
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata
import com.salesforce.easdk.impl.data.VisualizationType

/**
 * Widget publisher callback that turns a widget's results into the chart data of the
 * [ReportViewModel].
 *
 * @see ReportResultListener
 */
class WidgetResultListener(private val viewModel: ReportViewModel) : JSRuntimeWidgetPublisher.Callback {
    override fun onResult(publisher: JSRuntimeWidgetPublisher, resultMessage: JSRuntimeResultMessage) {
        val widget = publisher.widget
        val metadata = JSRuntimeWidgetMetadata(widget)
        // hbar is passed as the default type. The view model's visualizationType is set before any
        // processing, so it changes even when a later step throws.
        val visualizationType = publisher.getVisualizationType(VisualizationType.hbar)
        viewModel.visualizationType = visualizationType

        // EclairNGUtil's processDataRows processes the result rows for rendering.
        val tableRuntime = TableRuntimeJSHelper.getInstance()
        val eclairNGUtil = V8Runtime.getObject(JSRuntime.getRootContext(), "window.MobileExport.EclairNGUtil")

        val resultsMetadata = resultMessage.resultsMetadata
        val measures = resultsMetadata.getGroupings()

        // Measures and dimensions of the widget, falling back to the result's columns
        val chartMetadata = metadata.measures.let {
            if (it.isEmpty()) null else it
        } ?: with(resultsMetadata.getColumns(JSInsightsRuntimeColumnType.MEASURE)) {
            JsValueWrapper.wrap(JSRuntime.getRootContext(), this.map { it.name })
        }
        val chartDimensions = metadata.dimensions.let {
            if (it.isEmpty()) null else it
        } ?: with(resultsMetadata.getColumns(JSInsightsRuntimeColumnType.DIMENSION)) {
            JsValueWrapper.wrap(JSRuntime.getRootContext(), this.map { it.name })
        }

        val processedResults = eclairNGUtil.call(
            "processDataRows",
            resultMessage.resultData.jsValue,
            chartMetadata,
            chartDimensions
        )

        // Columns of the widget, falling back to its column map, followed by the result's columns
        val columns = metadata.columns.let {
            // Nullish widget columns fall back to the names from the widget's column map.
            if (it.isNullish()) null else it
        } ?: getColumnNamesFrom(metadata.columnMap, null)

        val columnsToStringList = mutableListOf<String>()
        columnsToStringList.addAll(columns.toStringList())
        // Widget columns come first, then the result's column names, and distinct keeps the first
        // occurrence: widget columns A, B and result columns B, C give A, B, C.
        columnsToStringList.addAll(resultsMetadata.jsValue.call("getColumnNames").toStringList())

        val tableResultMessage = JSRuntimeResultData(processedResults)
        val jsValueList = JsValueConverter.toJsList(JSRuntime.getRootContext(), columnsToStringList.distinct())
        // The mapped table results are built from the processed rows but keep the original result
        // metadata.
        val processedTableResults = tableRuntime.processMappedResult(tableResultMessage, resultsMetadata, jsValueList)
        val processedTableResultsMetadata = processedTableResults.resultsMetadata
        val processedTableResultsData = processedTableResults.resultData

        val tableColumns = processedTableResultsMetadata.getColumns(JSInsightsRuntimeColumnType.DIMENSION)

        viewModel.selectedValues = measures

        // The config and the rows metadata both read the original result metadata, while the rows
        // metadata is built over the processed table data.
        val chartConfig = ChartRuntimeHelper.getConfigForWidget(resultMessage.resultsMetadata, resultMessage.resultsFormatter, metadata, visualizationType, false)
        val dataTable = ChartRuntimeHelper.getRowsMetadata(resultMessage.resultsMetadata, resultMessage, metadata, visualizationType, processedTableResultsData, false)

        // A visualization type without eclairNGScriptName throws before posting, which leaves
        // chartData at its previous value.
        viewModel.chartData.postValue(
            ChartData(visualizationType.eclairNGScriptName
                    ?: throw IllegalStateException("eclairNGScriptName for ${visualizationType.name} is null"),
                chartConfig,
                processedTableResultsData.records, dataTable, null
            )
        )
    }

    /**
     * Binding and selection need no handling in this listener.
     */
    override fun onWidgetBinding(publisher: JSRuntimeWidgetPublisher) {
        // don't need to do anything here
    }

    override fun onSelection(publisher: JSRuntimeWidgetPublisher, selectionMessage: JSRuntimeSelectionMessage) {
    }
}
