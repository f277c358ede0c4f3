package snapshot

import app.component.ComponentWidgetPresenter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.JSLayoutManager
import dashboard.layout.DashboardLayoutFacade
import sdk.bootstrap.AnalyticsSdk

/**
 * Makes the layout manager of a component widget's nested dashboard for a parent page, [width] by
 * [height]: the JS layout, or with [kind] 1 the native layout, as the parent dashboard lays out its
 * own pages. The page it is asked for doesn't change the layout.
 */
internal class WidgetLayoutFunction(
    private val widget: ComponentWidgetPresenter,
    private val width: Int,
    private val height: Int,
    private val kind: Int = 0,
) : (Any?) -> DashboardLayoutManager {
    operator fun invoke(): DashboardLayoutManager {
        val component = widget.getDashboard()
        return when (kind) {
            1 -> DashboardLayoutFacade(component.asString(), component, AnalyticsSdk.getContext2(), width, height)
            else -> JSLayoutManager(AnalyticsSdk.getContext2(), width, height, component)
        }
    }

    override fun invoke(page: Any?): DashboardLayoutManager = invoke()
}
