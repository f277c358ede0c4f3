package app.component

import android.content.Context
import android.view.View
import app.widget.WidgetView
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView

/** The tile of a component widget: a page view of the nested dashboard. */
class ComponentPageView(context: Context, presenter: ComponentWidgetPresenter) : WidgetView(context, presenter) {

    val dashboardPageView = DashboardPageView(context)

    override fun getBorderFromBinding(): View? = null

    override fun getContentView(): View = dashboardPageView
}
