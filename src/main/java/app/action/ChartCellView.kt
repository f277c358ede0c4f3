package app.action

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import app.dashboard3.DashboardController
import app.dispatch.CustomDateItem
import app.ui.binding.ChartContainerBinding
import app.widget.BaseCellView
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.analytics.chart.eclairng.EclairNGChartView
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import repeater2.WidgetTag

/**
 * ChartWidget passes a null widget when it is read-only. The base view then has no presenter,
 * and refresh and action requests return early.
 */
class ChartCellView(
    context: Context,
    width: Int,
    height: Int,
    val widget: ChartWidget?,
    onChartReady: Function1<Any?, Any?>?,
) :
    BaseCellView(context, widget == null, widget),
    WidgetTag {

    private val binding: ChartContainerBinding = androidx.databinding.DataBindingUtil.inflate(
        LayoutInflater.from(context), 2131558590, this, true
    )
    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread whichever thread
     * binds the cell.
     */
    private val mainHandler: Handler = Handler(context.getMainLooper())

    val chartView: EclairNGChartView = binding.chartView

    /** The chart's selection callback, kept by the cell: the JS chart holds it only weakly. */
    private val onSelectionChanged: ((ArrayNode) -> Unit)? = onChartReady?.let { ready -> { ready(it) } }

    init {
        chartView.initialize(
            ACLChartType.Flavor.EclairNG,
            width,
            height,
            CustomDateItem(0, this,
                ChartCellView::class.java,
                "onBeginAnimation",
                "onBeginAnimation()V",
                0,
                11
            ),
            onSelectionChanged,
            FreeformSwitchMap(this, 0),
            true
        )
    }

    override fun getContentView(): View = binding.contentView

    override fun getBorderFromBinding(): View = binding.border

    val dashboardActionListener: PopupDismissListener?
        get() = widget

    override fun onRefreshRequested() {
        // The host is cast to DashboardController, so any other WidgetHost type throws
        // ClassCastException here.
        val widget = widget ?: return
        val host = widget.dashboardHost ?: return
        val type = widget.getVisualizationType()
        (host as DashboardController).openWidgetFullscreen(widget, type)
    }

    override fun onActionRequested() {
        val widget = widget ?: return
        val host = widget.dashboardHost ?: return
        // The record action manager is initialised before the presenter is registered with the
        // host.
        RecordActionManager.init(widget);
        (host as DashboardController).registerWidgetPresenter(widget);
    }

    /** The chart begins drawing new data: a tooltip over the old drawing goes. */
    fun onBeginAnimation() = chartView.hideTooltip()

    /** Draws [repeaterCellBinding]'s chart (bindChartCell under the name the report screens call). */
    fun bind(repeaterCellBinding: ChartCellBinding, listener: View.OnClickListener?) =
        bindChartCell(repeaterCellBinding, listener)

    fun bindChartCell(
        repeaterCellBinding: ChartCellBinding,
        listener: View.OnClickListener?,
    ) {
        chartView.render(repeaterCellBinding.getChartData())
        if (listener != null) {
            setOnClickListener(listener)
        }
        // Every bind posts its own runnable one second later on the main looper. Nothing here
        // cancels an earlier post, so rebinding quickly queues several.
        mainHandler.postDelayed(ChartCellRunnable(this, 0), 1000)
    }
}

/** The chart cell's frame, which holds the chart. */
internal val ChartContainerBinding.contentView: View
    get() = frameLayout

/** The border drawn over the chart cell. */
internal val ChartContainerBinding.border: View
    get() = anchorView
