package app.work

import app.action.ChartCellView
import app.action.ChartWidget
import app.bridge.value.ChartConfig2
import app.bridge.value.DataTable
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.analytics.chart.eclairng.ChartRenderingOptions
import com.salesforce.analyticschartingfoundation.ACLChartType

/**
 * A chart widget's render, run by its render executor for a view index ([kind] 3, the only
 * kind): draws [records] with [config] and [rowsMetadata] in the chart of the cell at that index,
 * with the widget's selected records marked.
 */
class RenderTask(
    private val kind: Int,
    private val widget: ChartWidget,
    private val config: ChartConfig2,
    private val records: DataTable,
    private val rowsMetadata: DataTable
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val cell = widget.widgetViews.get(index) as ChartCellView? ?: return
        val scriptName = widget.getVisualizationType().eclairNGScriptName ?: return
        val options = ChartRenderingOptions(widget.selectedRecords.filterNotNull(), ACLChartType.Flavor.EclairNG)
        cell.chartView.render(ChartData(scriptName, config, records, rowsMetadata, options))
    }
}
