package app.dashboard3

import app.component.ComponentWidgetPresenter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager

/**
 * A component widget's page view listener: a page selected in the component's page view (after its
 * layout, see DashboardPageLayoutListener) becomes the component's current page.
 */
internal class ComponentPageSelector(
    val presenter: ComponentWidgetPresenter,
    val layoutManager: DashboardLayoutManager,
) : DashboardPageViewListener {
    override fun selectPage(pageIndex: Int) {
        presenter.currentPageIndex = pageIndex
    }
}
