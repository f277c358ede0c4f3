/*
 * Hosts a list of repeater cards inside a dashboard widget and forwards new cards and selections
 * to its adapter. repeaterData must be set before the first updateCards call, because the adapter
 * is created from it on first use. Once the adapter exists, replacing repeaterData no longer
 * affects it. When the widget is shown, its dashboard controller is notified.
 */
package repeater2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.dashboard3.DashboardController
import app.ui.binding.FrameRecyclerBinding
import app.widget.WidgetViewBase
import com.salesforce.easdk.impl.data.repeater.RepeaterCellBinding
import com.salesforce.easdk.impl.data.repeater.RepeaterData
import repeater.InsightsTableFragment

class RepeaterWidgetView(context: Context,  val presenter: InsightsTableFragment) : WidgetViewBase(context, false, presenter) {

    val binding: FrameRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558731, this, true)
    var repeaterData: RepeaterData? = null
    /**
     * The !! throws if repeaterData is still null when the adapter is first needed.
     */
    private val repeaterAdapter by lazy { RepeaterAdapter(repeaterData!!, presenter.row, presenter.column, context.getDashboardFragmentHost()) }
    override fun getBorderFromBinding(): View = binding.border
    override fun getContentView(): View = binding.contentView
    override fun onHidden() {}
    override fun onShown() {
        val widgetHost = presenter.widgetHost
        if (widgetHost != null) {
            (widgetHost as DashboardController).onWidgetShown(presenter)
        }
    }

    fun updateCards(cards: ArrayList<Map<String, RepeaterCellBinding>>, selectedIndices: Set<Int>) {
        // The selected indices are positions in the new cards list.
        repeaterAdapter.setCards(cards, selectedIndices)
    }
}
