/*
 * Hosts a table widget inside the cell frame supplied by BaseCellView. The init block stores the
 * presenter, inflates the data-binding layout into this view and routes table clicks to the
 * presenter. The base class then reaches the content and border views through the two getters.
 * Refresh opens the widget fullscreen and action registers its presenter with the dashboard, each
 * only when the presenter has a host, which is cast to DashboardController.
 */
package app.table

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.dashboard3.DashboardController
import app.ui.binding.TableBinding2
import app.widget.BaseCellView
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import com.salesforce.easdk.impl.ui.widgets.table.view.setTableClickListener
import pivot.table.TableWidget

class TableWidgetView(context: Context, editing: Boolean, presenter: TableWidget) :
    BaseCellView(context, editing, presenter) {

    private val binding: TableBinding2

    private val presenter: TableWidget

    override fun getContentView(): View = binding.frameLayout

    override fun getBorderFromBinding(): View = binding.border

    override fun onRefreshRequested() {
        val presenterHost = presenter.widgetHost
        if (presenterHost != null) {
            val type: VisualizationType = presenter.visualizationType
            (presenterHost as DashboardController).openWidgetFullscreen(presenter, type)
        }
    }

    override fun onActionRequested() {
        // RecordActionManager is set up even when there is no host to register with.
        RecordActionManager.init(presenter)
        val presenterHost = presenter.widgetHost
        if (presenterHost != null) {
            val dc = presenterHost as DashboardController
            dc.registerWidgetPresenter(presenter)
        }
    }

    init {
        this.presenter = presenter
        // Passing true attaches the inflated layout to this view, so no separate addView call is
        // needed.
        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), 2131558735, this, true)
        binding.tableView.setTableClickListener(presenter)
    }
}

/** The border drawn over the table widget (the layout's second view; the frame is the first). */
internal val TableBinding2.border: View
    get() = contentView
