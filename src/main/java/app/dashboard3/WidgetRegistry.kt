/*
 * Holds the current dashboard widgets with lookup maps by widget key, component key and step name,
 * and drives them through the runtime. setWidgets has to run first, since every other pass walks
 * the widgets list it stores. The attach and subscribe passes connect each widget to step
 * adapters, metadata and publishers from a JSInsightsRuntimeEngine, and the selection, filter and
 * action-menu passes update the widgets' views. Component presenters carry their own childWidgets,
 * which the filter and selection passes recurse into.
 */
package app.dashboard3

import com.salesforce.easdk.R
import android.util.Pair
import android.view.LayoutInflater
import android.widget.TextView
import app.component.ComponentWidgetPresenter
import app.overflow.ChildBindingHolder
import app.pages.PageConfig
import util.StringUtils
import app.widget.BaseWidget
import app.widget.BaseWidgetView
import app.widget.WidgetBinding
import app.widget.WidgetRuntimeListener
import app.widget.WidgetType2
import app.widget.WidgetView
import app.date.widget.DateSelectorWidget
import app.tabs.TabPagesView
import app.tabs.TabWidget
import dashboard.widget.TextWidget
import dashboard.widget.TextWidgetView
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeEngine
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStepType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher
import com.salesforce.easdk.impl.data.input.widgetStepToIncrement
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class WidgetRegistry {

    /**
     * The first widget of type GLOBAL_FILTER_PANEL that setWidgets meets; null when there is none
     * or after clearWidgets.
     */
    var globalFilterWidget: WidgetBinding? = null

    /**
     * Replaced rather than mutated by setWidgets and clearWidgets; every pass casts its entries to
     * BaseWidgetView, so each entry must be one.
     */
    @JvmField var widgets: List<WidgetBinding> = Collections.emptyList()

    // Widget mappings
    val widgetsByKey: MutableMap<String, ComponentWidgetPresenter> = ConcurrentHashMap()
    /**
     * Keyed by widgetKey; a ConcurrentHashMap accepts no null key, and setWidgets asserts the key
     * non-null with !!.
     */
    val widgetsById: MutableMap<String, WidgetBinding> = ConcurrentHashMap()
    /**
     * The outer map is concurrent, but each value is a plain HashSet created by setWidgets,
     * holding every widget that shares that step name.
     */
    val widgetsByStepId: MutableMap<String, MutableSet<WidgetBinding>> = ConcurrentHashMap()

    /**
     * Calls onShown on each current widget, then empties this registry and also the shared
     * widgetStepToIncrement collection, which lives outside this class.
     */
    fun clearWidgets() {
        widgets.forEach { widget ->
            widget.onShown()
        }
        widgetStepToIncrement.clear()
        widgets = Collections.emptyList()
        widgetsByKey.clear()
        widgetsById.clear()
        globalFilterWidget = null
        widgetsByStepId.clear()
    }

    fun clear() = clearWidgets()

    /** The widgets by step name, under the name the query listener reads them by. */
    val presentersByStep get() = widgetsByStepId

    /**
     * A null key returns null directly, because ConcurrentHashMap.get throws on a null key.
     */
    fun findWidget(key: String?): WidgetBinding? {
        key ?: return null
        return widgetsById[key]
    }

    // First text widget whose current page text is ellipsized on its last line
    fun findTruncatedWidget(): TextWidget? {
        return widgets
            .filterIsInstance<TextWidget>()
            .firstOrNull { widget ->
                val row = widget.widgetViews[widget.currentPage] as TextWidgetView?
                val layout = row?.textView?.layout
                if (layout != null && layout.lineCount > 0) {
                    // A positive ellipsis count on the last line means the text was cut off there,
                    // e.g. a three-line layout whose third line ends in an ellipsis.
                    layout.getEllipsisCount(layout.lineCount - 1) > 0
                } else {
                    false
                }
            }
    }

    fun hasFilterWidget(): Boolean {
        // True when any top-level entry is a BaseWidget, or when a component presenter's
        // childWidgets report one, checked recursively.
        return widgets.any { it is BaseWidget || (it is ComponentWidgetPresenter && it.childWidgets.hasFilterWidget()) }
    }

    /**
     * Marks every view of the widget equal to filter as selected and the views of all other
     * BaseWidgets as unselected; a null filter deselects all, and component children get the same
     * pass.
     */
    fun selectFilter(filter: BaseWidget?) {
        for (w in widgets) {
            if (w is BaseWidget) {
                val isSelected = w == filter
                val view = w as BaseWidgetView
                val spViews = view.widgetViews
                for (i in 0 until spViews.size()) {
                    val widgetView = spViews.valueAt(i) as WidgetView?
                    widgetView?.isSelected = isSelected
                }
            }
            if (w is ComponentWidgetPresenter) {
                w.childWidgets.selectFilter(filter)
            }
        }
    }

    fun updateActionMenus(engine: JSInsightsRuntimeEngine, dashboardId: String?) {
        for (w in widgets) {
            if (w is BaseWidget) {
                val bv = w as BaseWidgetView
                val stepName = bv.stepName
                val adapter = bv.stepAdapter
                // A widget with no step adapter counts as Unknown, so only the definition flag and
                // canExploreLens decide for it.
                val stepType = if (adapter != null) adapter.type else JSInsightsRuntimeStepType.Unknown
                // The menu is hidden if any one of three holds: a SOQL step, showActionMenu false
                // in the definition, or the engine refusing lens exploration for this step and
                // dashboard.
                val hideActionMenu = ((stepType == JSInsightsRuntimeStepType.SoqlStep) ||
                        (!bv.definition.showActionMenu) ||
                        (!engine.getMobileDashboard().canExploreLens(stepName, dashboardId)))
                w.setActionMenuHidden(hideActionMenu)
            }
        }
    }

    /**
     * Clears everything first, so a second call replaces rather than merges; a later widget with a
     * repeated widgetKey overwrites the earlier one in widgetsById.
     */
    fun setWidgets(list: List<WidgetBinding>) {
        clearWidgets()
        widgets = list
        for (w in list) {
            val bv = w as BaseWidgetView
            widgetsById[bv.widgetKey!!] = w
            val stepName = bv.stepName
            // Widgets with a blank step name stay out of widgetsByStepId; the others join the set
            // for their step, which is created on first use.
            if (!StringUtils.isBlank(stepName)) {
                val set = widgetsByStepId[stepName] ?: hashSetOf()
                set.add(w)
                widgetsByStepId[stepName] = set
            }
            // Only the first global filter panel in list order is kept.
            if (globalFilterWidget == null && bv.widgetType === WidgetType2.GLOBAL_FILTER_PANEL) {
                globalFilterWidget = w
            }
            if (w is ComponentWidgetPresenter) {
                // Component presenters are also indexed by their component key.
                widgetsByKey[w.getComponentKey()] = w
            }
        }
    }

    /**
     * Asks the engine for one step adapter per non-empty step name; a null step name fails the !!
     * check, and a null adapter leaves the widget's adapter unchanged.
     */
    fun attachRuntimeAdapters(engine: JSInsightsRuntimeEngine, dashboardId: String?) {
        for (w in widgets) {
            val bv = w as BaseWidgetView
            val stepName = bv.stepName
            if (stepName!!.isNotEmpty()) {
                val adapter = engine.createRuntimeStepAdapter(stepName, dashboardId)
                if (adapter != null) {
                    w.setStepAdapter(adapter)
                }
            }
        }
    }

    fun attachWidgetMetadata(engine: JSInsightsRuntimeEngine, dashboardId: String?) {
        for (w in widgets) {
            // Only BaseWidget and DateSelectorWidget entries receive metadata, which is stored in
            // requestManager exactly as the engine returns it.
            if (w is BaseWidget || w is DateSelectorWidget) {
                val bv = w as BaseWidgetView
                val metadata = engine.getWidgetMetadata(bv.widgetKey!!, dashboardId)
                bv.requestManager = metadata
            }
        }
    }

    /**
     * Chooses widgets by ids: with hasIds true only listed keys, with it false only unlisted keys,
     * and a non-empty dashboardId selects every widget. E.g. ids [a], hasIds false and a null
     * dashboardId subscribe all widgets except a.
     */
    fun subscribeRuntime(engine: JSInsightsRuntimeEngine, dashboardId: String?, ids: List<String>, hasIds: Boolean) {
        for (w in widgets) {
            val bv = w as BaseWidgetView
            if ((hasIds && ids.contains(bv.widgetKey!!)) ||
                (!hasIds && !ids.contains(bv.widgetKey!!)) ||
                (dashboardId != null && dashboardId.isNotEmpty())) {
                val widgetSubscriber: JSRuntimeWidgetPublisher? = engine.getRuntimeSubscriber(bv.widgetKey!!, dashboardId)
                // A widget for which the engine has no subscriber keeps its existing publisher and
                // ready state.
                if (widgetSubscriber != null) {
                    // The old publisher is unsubscribed before the field is overwritten, since
                    // afterwards the view holds no reference to it.
                    if (bv.publisher != null) {
                        bv.publisher!!.unSubscribe()
                    }
                    bv.publisher = widgetSubscriber
                    bv.ready = true
                    // The view gets a listener bound to itself before the widget receives the same
                    // publisher.
                    widgetSubscriber.subscribe(WidgetRuntimeListener(bv, bv))
                    w.setPublisher(widgetSubscriber)
                }
            }
        }
    }

    /** The developer overlay: each widget's key shown on its views (bindPageLabels). */
    fun applyDebugOverlay() = bindPageLabels()

    /**
     * Inflates the overflow item layout into each widget view and sets its text to the widget's
     * key; each call inflates another copy.
     */
    fun bindPageLabels() {
        for (w in widgets) {
            val bv = w as BaseWidgetView
            val spViews = bv.widgetViews
            for (i in 0 until spViews.size()) {
                val wi = spViews.valueAt(i) as WidgetView? ?: continue
                val title = bv.widgetKey
                val v = LayoutInflater.from(wi.context)
                    .inflate(R.layout.global_overflow_item_old, wi, true)
                val tv_title = v.findViewById<TextView>(R.id.txtview)!!
                tv_title.text = title
            }
        }
    }

    /**
     * Deselects every view of every BaseWidget, recursing into component children.
     */
    fun clearSelection() {
        for (w in widgets) {
            if (w is BaseWidget) {
                val bv = w as BaseWidgetView
                val spViews = bv.widgetViews
                for (i in 0 until spViews.size()) {
                    val widgetView = spViews.valueAt(i) as WidgetView?
                    widgetView?.isSelected = false
                }
            }
            if (w is ComponentWidgetPresenter) {
                w.childWidgets.clearSelection()
            }
        }
    }

    /**
     * Splits pages into visible tabs and overflow for each TabWidget view; tabIndex must be a
     * valid position in pages, since pages[tabIndex] is read directly.
     */
    fun updateOverflowPages(tabIndex: Int, pages: List<PageConfig>) {
        for (w in widgets) {
            if (w is TabWidget) {
                val tabWidget = w
                val spViews = w.getWidgetViews()
                for (i in 0 until spViews.size()) {
                    val wi = spViews.valueAt(i) as TabPagesView? ?: continue
                    // mark selected
                    for (page in pages) {
                        // Selection is set on the caller's PageConfig objects and matched by their
                        // index field, not by list position.
                        page.setSelected(page.index == tabIndex)
                    }
                    // Filter the pages and find the selected page among them
                    val pageList = ArrayList(pages).apply {
                        // Only asset pages are kept; if the selected page is not an asset, indexOf
                        // gives -1 and no swap happens.
                        removeIf { page -> !page.isAsset }
                    }
                    val selectedIndex = pageList.indexOf(pages[tabIndex])
                    val indexOfTab: Int
                    val hasOverFlowItems = pageList.size > w.tabCount
                    // With 6 asset pages and tabCount 4, hasOverFlowItems is true and indexOfTab
                    // is 4, giving tabs 0-3 and overflow 4-5; with 3 pages, all 3 are tabs and the
                    // overflow is empty.
                    indexOfTab = if (hasOverFlowItems) w.tabCount else pageList.size
                    // Create new copy
                    val tabPages = ArrayList(pageList.subList(0, indexOfTab))
                    val overFlowPages = ArrayList(pageList.subList(indexOfTab, pageList.size))
                    // If selected page is in overflow list, swap it with the last tab item,
                    // which moves to the front of the overflow list
                    if (selectedIndex >= indexOfTab) {
                        // Continuing the example, selecting page 5 (selectedIndex 5) removes tab
                        // 3, appends page 5 from overflow position 1, and puts page 3 first: tabs
                        // [0,1,2,5], overflow [3,4].
                        val selectedPage = tabPages.removeAt(indexOfTab - 1)
                        tabPages.add(overFlowPages.removeAt(selectedIndex - indexOfTab))
                        overFlowPages.add(0, selectedPage)
                    }
                    val result: Pair<List<PageConfig>, List<PageConfig>> =
                        Pair(tabPages, overFlowPages)

                    // The split, wi and the overflow flag are posted to the widget's handler and
                    // run later on its thread, while the overflow holder below is set right away
                    // from the same overFlowPages list.
                    w.getHandler().post(androidx.fragment.app.g_2(2, w, wi, result, hasOverFlowItems))
                    // A ChildBindingHolder is built over the overflow pages only when there are
                    // any; otherwise the holder is cleared to null.
                    if (hasOverFlowItems) {
                        w.setOverflowHolder(ChildBindingHolder(wi.context, w, overFlowPages))
                    } else {
                        w.setOverflowHolder(null)
                    }
                }
            }
        }
    }
}
