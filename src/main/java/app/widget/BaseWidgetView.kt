/*
 * Turns a runtime widget definition and its query results into Android views for one dashboard
 * widget; subclasses supply the actual widget view through createWidgetView. setPublisher applies
 * the definition and its styles, then posts a WidgetRefreshTask on the main-looper handler.
 * createView returns one of three things: an error placeholder, a no-data text view, or the
 * subclass view, which it registers by name in the controller's selections map. The three
 * ValueStores and the ready flag are shared state: updateStores feeds the current page to each
 * store, and onHidden nulls them, clears ready and unsubscribes any publisher.
 */
package app.widget

import com.salesforce.easdk.R
import android.content.Context
import android.os.Handler
import android.util.ArrayMap
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import app.component.ComponentWidgetPresenter
import app.registry.HandleRegistry
import app.scripting.JsValue
import app.store.ValueStore
import app.store.WidgetPublisherContract
import util.StringUtils
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.data.Xmd
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues
import com.salesforce.easdk.impl.util.EventNotifier
import com.salesforce.easdk.impl.util.PageEvent
import sdk.bootstrap.AnalyticsSdk

/**
 * Abstract base for dashboard widget views.
 *
 * Provides:
 *  - background and border styling (backgroundStyle)
 *  - Store lifecycle (primaryStore, secondaryStore, tertiaryStore)
 *  - Error and no-data placeholder views
 *  - Widget view management (SparseArray, view factory)
 *  - Tooltip handling
 *  - Data processing lifecycle
 */
abstract class BaseWidgetView(
    @JvmField var widgetKey: String,
    val definition: RuntimeWidgetDefinition,
    val metadata: MetadataBundle,
    @JvmField val dashboardHost: WidgetHost?,
    @JvmField val widgetType: WidgetType2
) : WidgetBinding, WidgetPublisherContract {

    // Mutable fields
    @JvmField var stepAdapter: RuntimeStepAdapter? = null
    /**
     * Set by setStepAdapter from the dataset id, or otherwise by looking up the dataset name; it
     * is overwritten with null when that lookup finds nothing.
     */
    var xmd: Xmd? = null
    @JvmField var publisher: JSRuntimeWidgetPublisher? = null
    var listener: app.widget.WidgetHost? = null
    var presenter: ComponentWidgetPresenter? = null
    var tooltipView: HandleRegistry? = null
    var selectMode: SelectMode = SelectMode.none
    @JvmField var selectedValues: WaveSelectedValues = WaveSelectedValues.EMPTY_SELECTED_VALUES
    /**
     * Written by onHidden and read by processResults; volatile makes a write on one thread visible
     * to reads on others.
     */
    @Volatile
    var ready: Boolean = false
    var widgetIndex: Int = 0
    /**
     * These resource colours are passed back into the definition's getters by setDefinition as the
     * fallback arguments.
     */
    var filterTitleColor: Int = AnalyticsSdk.context2.resources.getColor(R.color.unsaved_changes_msg, null)
    var filterValueColor: Int = AnalyticsSdk.context2.resources.getColor(R.color.filter_value_text_clr, null)

    /**
     * Iterated by index in releaseViews and attachViews, and emptied in onShown.
     */
    @JvmField val widgetViews = SparseArray<WidgetView>()
    var requestManager: JsValue = com.bumptech.glide.c_2.y(JSRuntime.getRootContext())
    @JvmField var resultMessage: JSRuntimeResultMessage = JSRuntimeResultMessage(com.bumptech.glide.c_2.y(JSRuntime.getRootContext()))
    var displayMode: String = "combo"
    var renderMode: String = "normal"
    val stepName: String

    /**
     * Each store gets currentPage in updateStores and is reset to null in onHidden.
     */
    val primaryStore: ValueStore = ValueStore(JSRuntime.getRootContext())
    val secondaryStore: ValueStore = ValueStore(JSRuntime.getRootContext())
    val tertiaryStore: ValueStore = ValueStore(JSRuntime.getRootContext())
    @JvmField val extras: ArrayMap<Any, Any> = ArrayMap()

    /**
     * ERROR makes createView return the error placeholder, and LOADING stops showNoData from
     * returning true.
     */
    @JvmField var state: LoadState = LoadState.LOADING
    @JvmField val backgroundStyle = TileStyle()
    /**
     * Bound to the main looper, so tasks posted here, such as WidgetRefreshTask, run on the UI
     * thread.
     */
    @JvmField val handler: Handler = Handler(AnalyticsSdk.context2.mainLooper)

    init {
        stepName = definition.stepName
    }

    // The fields above are read as fields by the Java widgets and through these getters by others.
    fun getWidgetViews(): SparseArray<WidgetView> = widgetViews

    fun getHandler(): Handler = handler

    fun getResultMessage(): JSRuntimeResultMessage = resultMessage

    /** The widget's name in the dashboard, the same as widgetKey. */
    val widgetName: String
        get() = widgetKey

    override fun setDefinition(definition: RuntimeWidgetDefinition) {
        displayMode = definition.displayMode
        filterTitleColor = definition.getFilterStyleTitleColor(filterTitleColor)
        filterValueColor = definition.getFilterStyleValueColor(filterValueColor)
    }

    override fun bindJson(json: JsonNode) {
        backgroundStyle.applyJson(json)
    }

    /**
     * A null view is ignored. A rounded background is set only when a background colour exists,
     * and a border only when border edges are present and not empty.
     */
    fun applyBackground(view: WidgetView?) {
        if (view == null) return
        if (backgroundStyle.hasBackgroundColor()) {
            view.setRoundedBackground(backgroundStyle)
        }
        val borderEdges = backgroundStyle.borderEdges
        if (borderEdges != null && !borderEdges.isEmpty()) {
            view.setBorder(backgroundStyle)
        }
    }

    open fun getErrorIcon(): Int = R.drawable.ic_error_gray

    /**
     * A presenter's page wins. Otherwise the host is cast to DashboardController, and the result
     * is 0 when there is no host, no fragment, or no fragment view yet.
     */
    val currentPage: Int
        get() {
            if (presenter != null) return presenter!!.currentPage()
            val host = dashboardHost ?: return 0
            val fragment = (host as DashboardController).fragment ?: return 0
            if (fragment.view == null) return 0
            return fragment.dashboardPageView.currentPage
        }

    fun createView(context: Context, parent: ViewGroup, pageIndex: Int, widgetIndex: Int, renderMode: String): View? {
        this.widgetIndex = widgetIndex
        this.renderMode = renderMode

        // Tag example: selected value "West" and key "chart_1" give "West_error_chart_1"; with no
        // selection the tag is "error_chart_1".
        if (state == LoadState.ERROR) {
            val errorView = LayoutInflater.from(context).inflate(R.layout.error_layout, FrameLayout(context), false)
            val iconView = errorView.findViewById<ImageView>(R.id.error_icon)
            iconView?.setImageResource(getErrorIcon())
            val prefix = getSelectedValue()?.let { "${it}_" } ?: ""
            errorView.tag = "${prefix}error_$widgetKey"
            return errorView
        }

        // Without a styled background colour the no-data view falls back to white, so it never
        // shows through transparent.
        if (showNoData()) {
            val noDataView = TextView(context)
            noDataView.setTextAppearance(R.style.NoDataText)
            noDataView.text = context.getString(R.string.no_data)
            noDataView.gravity = Gravity.CENTER
            if (backgroundStyle.hasBackgroundColor()) {
                noDataView.setBackgroundColor(backgroundStyle.backgroundColor)
            } else {
                noDataView.setBackgroundColor(context.getColor(android.R.color.white))
            }
            if (backgroundStyle.hasTextColor()) {
                noDataView.setTextColor(backgroundStyle.textColor)
            }
            val prefix = getSelectedValue()?.let { "${it}_" } ?: ""
            noDataView.tag = "${prefix}noData_$widgetKey"
            return noDataView
        }

        // A null from the subclass is logged and makes createView return null without registering
        // or tagging anything.
        val widgetView = createWidgetView(context, parent, pageIndex, widgetIndex, renderMode)
        if (widgetView == null) {
            android.support.v4.media.session.a_2.s(this, "createWidgetView", "unable to create widget view")
            return null
        }

        val viewName = buildViewName()
        if (dashboardHost != null) {
            val controller = dashboardHost as DashboardController
            val selections = controller.widgetHelper.selections
            // The set is created on first use, so several views can share one name; LinkedHashSet
            // keeps insertion order and ignores re-adding the same view.
            var views = selections[viewName]
            if (views == null) {
                views = LinkedHashSet()
                selections[viewName] = views
            }
            views.add(widgetView)
        }

        widgetView.tag = viewName
        widgetView.setTag(R.id.key, widgetKey)

        // The width comes from the fragment's viewFlipper as last measured; it stays 0 when there
        // is no fragment.
        val tooltip = definition.tooltip
        if (!StringUtils.isEmpty(tooltip) && dashboardHost != null) {
            var viewWidth = 0
            val controller = dashboardHost as DashboardController
            val fragment = controller.fragment
            if (fragment != null) {
                viewWidth = fragment.viewFlipper.measuredWidth
            }
            tooltipView = HandleRegistry(controller.context, widgetView, viewWidth, tooltip)
        }

        return widgetView
    }

    /**
     * Example: selection "West", key "chart_1" gives "West_" + widgetType's string form +
     * "_chart_1"; the same name is used as the selections key and the view tag.
     */
    fun buildViewName(): String {
        val prefix = getSelectedValue()?.let { "${it}_" } ?: ""
        return prefix + widgetType + "_" + widgetKey
    }

    abstract fun createWidgetView(
        context: Context, parent: ViewGroup, pageIndex: Int, widgetIndex: Int, renderMode: String
    ): WidgetView?

    final override fun toString(): String = widgetKey

    /**
     * Calls release on each view but leaves the entries in widgetViews.
     */
    fun releaseViews() {
        for (i in 0 until widgetViews.size()) {
            widgetViews.valueAt(i)?.release()
        }
    }

    /**
     * Default no-op hooks; subclasses override the ones they handle.
     */
    open fun onSelection(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeSelectionMessage) {}
    open fun onResult(publisher: JSRuntimeWidgetPublisher, message: JSRuntimeResultMessage) {}

    /**
     * Only table types and PILL_BOX can show no-data, and only after loading. isEmpty is false
     * here, so a subclass must override it for this to ever be true.
     */
    fun showNoData(): Boolean =
        (widgetType.isTable || widgetType == WidgetType2.PILL_BOX) &&
            state != LoadState.LOADING && isEmpty()

    /**
     * Content is re-added only when it is detached, because adding a view that already has a
     * parent throws IllegalStateException.
     */
    fun attachViews() {
        for (i in 0 until widgetViews.size()) {
            val widgetView = widgetViews.valueAt(i) ?: continue
            val contentView = widgetView.contentView
            if (contentView.parent == null) {
                widgetView.addView(contentView)
            }
        }
    }

    /**
     * Does nothing until ready is set or once the result's value has been released. Chart widgets
     * keep their views, and other types release theirs before reset.
     */
    open fun processResults() {
        if (ready && !resultMessage.jsValue.isReleased2()) {
            listener?.setDataSource(this)
            if (!widgetType.isChart) {
                releaseViews()
            }
            reset()
            EventNotifier.notifyEvent(PageEvent.OnProcessedResults)
        }
    }

    override fun updateStores() {
        primaryStore.update(currentPage)
        secondaryStore.update(currentPage)
        tertiaryStore.update(currentPage)
    }

    /**
     * The definition's values are bound before the publisher's collated style. The refresh is
     * posted rather than run inline, so it happens later on the main thread.
     */
    override fun setPublisher(publisher: JSRuntimeWidgetPublisher) {
        val definition = publisher.getRuntimeWidgetDefinition()
        setDefinition(definition)
        bindJson(definition.values)
        bindJson(publisher.getWidgetCollatedStyle())
        handler.post(WidgetRefreshTask(this, 0))
    }

    /**
     * Null when there is no presenter, which leaves every tag and view-name prefix empty.
     */
    override fun getSelectedValue(): String? = presenter?.getSelectedValue()
    override fun isEmpty(): Boolean = false

    override fun setSelectedValues(selectedValues: WaveSelectedValues) {}

    /**
     * Presenter subclasses ignore the adapter entirely. Otherwise the dataset id is preferred and
     * the dataset name is the fallback for finding the Xmd.
     */
    override fun setStepAdapter(adapter: RuntimeStepAdapter) {
        if (this is ComponentWidgetPresenter) return
        this.stepAdapter = adapter
        if (!StringUtils.isEmpty(adapter.getDatasetId())) {
            xmd = metadata.getXmd(adapter.getDatasetId())
        } else {
            val ds = metadata.getDatasetByName(adapter.getDatasetName())
            xmd = ds?.let { metadata.getXmd(it.id) }
        }
        selectMode = adapter.getStepSelectMode()
    }

    /**
     * Resets the stores, ready and subscription through onHidden, then drops every entry from
     * widgetViews.
     */
    override fun onShown() {
        onHidden()
        widgetViews.clear()
    }

    override fun onHidden() {
        primaryStore.setValue(null)
        secondaryStore.setValue(null)
        tertiaryStore.setValue(null)
        ready = false
        // The publisher is unsubscribed and dropped at most once; later calls find it null.
        if (publisher != null) {
            publisher!!.unSubscribe()
            publisher = null
        }
    }
}
