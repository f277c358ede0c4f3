package explorer.ui

import android.view.ViewGroup
import android.widget.ViewFlipper
import app.lens.actions.ExplorerPresenter
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import com.salesforce.easdk.impl.data.ExplorerSection
import ui.transition.animation.ScrollOffset

/**
 * What a flow hands from step to step. Each constructor fills one use:
 * - the explorer's column flow (AppUtils): the flipper its steps are shown in, the columns, the
 *   section edited, the lens presenter and the column edited (null when one is added);
 * - a dashboard page transition (DashboardPageView): the page's container, its key and its scroll
 *   offset at the start;
 * - a dashboard share (DashboardFragment): the share action, the dashboard id, the state and the
 *   page shared, and the scope the saved view is created in.
 * The other members are read by further uses: a string queue persisted to preferences under key,
 * each entry followed by separator (DispatchRunnable kind 12), and a web view's sign-in: its item
 * (the callback URL), the account signed in and the callback given the code (AuthWebViewClient
 * type 1; app.eula.reportError ends it in failure).
 */
class ExplorerFlowData {
    lateinit var flipper: ViewFlipper
    @JvmField
    var columnMapDefinition: Any? = null
    lateinit var section: ExplorerSection
    lateinit var presenter: ExplorerPresenter
    @JvmField
    var column: ColumnNameToken? = null

    @JvmField
    var container: Any? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var pageView: Any? = null
    @JvmField
    var scrollOffset: Any? = null

    @JvmField
    var dispatchHolder: Any? = null
    @JvmField
    var dashboardId: Any? = null
    @JvmField
    var saveAsOptions: Any? = null
    @JvmField
    var saveAsForShare: Any? = null
    @JvmField
    var scope: Any? = null

    @JvmField
    var queue: Any? = null
    @JvmField
    var preferences: Any? = null
    @JvmField
    var separator: Any? = null
    @JvmField
    var item: Any? = null
    @JvmField
    var account: Any? = null
    @JvmField
    var callback: Any? = null

    constructor(
        flipper: ViewFlipper,
        columnMapDefinition: ExplorerColumnMapDefinition,
        section: ExplorerSection,
        presenter: ExplorerPresenter,
        column: ColumnNameToken?
    ) {
        this.flipper = flipper
        this.columnMapDefinition = columnMapDefinition
        this.section = section
        this.presenter = presenter
        this.column = column
    }

    constructor(container: ViewGroup, key: String, pageView: Any) {
        this.container = container
        this.key = key
        this.pageView = pageView
        this.scrollOffset = ScrollOffset()
    }

    constructor(dispatchHolder: Any, dashboardId: String, state: String, pageName: String, scope: Any) {
        this.dispatchHolder = dispatchHolder
        this.dashboardId = dashboardId
        this.saveAsOptions = state
        this.saveAsForShare = pageName
        this.scope = scope
    }
}
