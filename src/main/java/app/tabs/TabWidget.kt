/*
 * A dashboard widget that shows tab panels. setDefinition reads the tab count and the selected-tab
 * style from the definition JSON. createWidgetView makes and caches one TabPanelView per position.
 * reset pushes the current styles into every cached panel and its TabAdapter. dismissOverflowMenu
 * closes the dashboard's overflow menu through the DashboardController host, and beforeNavigation
 * runs it.
 */
package app.tabs

import android.content.Context
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import databinding.DashboardBinding
import app.dashboard3.DashboardController
import app.dashboard3.WidgetHost
import menus.OverflowMenuController
import overflow.OverflowMenuView
import app.widget.BaseWidget
import widget.WidgetStyle
import app.widget.WidgetType2
import app.widget.WidgetView

class TabWidget(
    widgetKey: String,
    definition: RuntimeWidgetDefinition,
    bundle: MetadataBundle,
    dashboardHost: WidgetHost?,
    widgetType: WidgetType2,
) : BaseWidget(
    widgetKey, definition, bundle, dashboardHost, widgetType
) {

    var tabCount = 0
        private set

    var selectedTabStyle: WidgetStyle? = null
        private set

    var overflowHolder: OverflowMenuController? = null

    /** The overflow menu holder, under the name the tab click handler reads it by. */
    val menuHolder: OverflowMenuController?
        get() = overflowHolder

    override fun setDefinition(definition: RuntimeWidgetDefinition) {
        val values = definition.values
        // Jackson's path returns a missing node for an absent key, and asInt on that gives 0, so a
        // missing tabCount becomes 0.
        tabCount = values.path("tabCount").asInt()

        val json = definition.values

        val selectedValue: JsonNode? = if(json.has("selectedTab")) {
            json.get("selectedTab")
        } else null

        // With no selectedTab entry, this is a WidgetStyle with nothing applied.
        selectedTabStyle = WidgetStyle().apply {
            selectedValue?.let { applyJson(it) }
        }
    }

    /**
     * Does nothing when no overflowHolder is set; otherwise dashboardHost must be a
     * DashboardController, or the cast throws.
     */
    fun dismissOverflowMenu() {
        overflowHolder?.let {
            val popupWindow = (it.popupWindow as Lazy<*>).value as OverflowMenuView

            val host = dashboardHost as DashboardController
            host.fragment?.let { fragment ->
                fragment.overflowMenuView?.removeFrom((fragment.binding as DashboardBinding).overflowContainer)
                // With the back-pressed callback disabled, back presses are no longer intercepted
                // once the menu is gone.
                fragment.backPressedCallback.isEnabled = false
            }
        }
    }

    /** A tab's navigation first closes the overflow menu. */
    fun beforeNavigation() = dismissOverflowMenu()

    /** The component the tabs navigate in (its key), null for the dashboard's own pages. */
    fun currentPageName(): String? = presenter?.widgetKey

    override fun reset() {
        // Only panels already made by createWidgetView are visited, so a reset before any view
        // exists changes nothing.
        val count = widgetViews.size()
        for (i in 0 until count) {
            (widgetViews.valueAt(i) as TabPanelView?)?.also {
                applyBackground(it)

                it.backgroundStyle = backgroundStyle

                val selectedStyle = selectedTabStyle
                it.selectedStyle = selectedStyle

                val binding = it.binding

                val adapter = binding.recyclerView.adapter as TabAdapter?
                if(adapter != null) {
                    // backgroundStyle becomes the adapter's base style and selectedTabStyle its
                    // second style; notifyDataSetChanged rebinds every tab so the new styles show.
                    adapter.selectedStyle = backgroundStyle
                    adapter.unselectedStyle = selectedStyle
                    adapter.notifyDataSetChanged()
                }

                if(backgroundStyle.hasBackgroundColor()) {
                    binding.titleText.setBackgroundColor(backgroundStyle.backgroundColor)
                }

                if(backgroundStyle.hasTextColor()) {
                    binding.titleText.setTextColor(backgroundStyle.textColor)
                }
            }
        }

    }

    override fun createWidgetView(
        context: Context,
        viewGroup: ViewGroup,
        position: Int,
        column: Int,
        bindId: String
    ): WidgetView {
        // Each position keeps its first TabPanelView, and later calls return that view whatever
        // the other arguments are.
        if (widgetViews.get(position) == null) {
            val view = TabPanelView(context, this)
            widgetViews.put(position, view)
        }
        return widgetViews.get(position) as TabPanelView
    }
}
