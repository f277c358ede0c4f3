package app.widget

import app.action.ChartWidget
import app.dashboard.number.NumberWidget
import app.dashboard3.WidgetHost
import app.date.widget.DateSelectorWidget
import app.filter.ui.FilterItemStyle
import app.filter.ui.FilterWidget
import app.inputwidget.InputWidget
import app.rangeselector.RangeSelectorPresenter
import app.tabs.TabWidget
import app.widget.image.ImageWidgetHostImpl
import app.widget.list.ListWidget
import app.widget2.WidgetView
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.data.VisualizationType
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import dashboard.widget.TextWidget

/**
 * The "type" of a dashboard widget. typeName is the type's code in the dashboard JSON; upper-cased
 * it names the runtime's DashboardWidgetType. The order is fixed: callers switch on ordinal.
 */
enum class WidgetType2(@JvmField val typeName: String) {
    UNKNOWN("unknown"),
    BOX("box"),
    CHART("chart"),
    COMPONENT("component"),
    CONTAINER("container"),
    DATE_SELECTOR("dateselector"),
    GLOBAL_FILTER_PANEL("globalfilters"),
    IMAGE("image"),
    INPUT("input"),
    LINK("link"),
    LIST_SELECTOR("listselector"),
    NAVIGATION("navigation"),
    PILL_BOX("pillbox"),
    TABLE("table"),
    RANGE_SELECTOR("rangeselector"),
    SINGLE_NUMBER_WIDGET("number"),
    TEXT("text");

    val isTable: Boolean
        get() = this == TABLE

    val isChart: Boolean
        get() = this == CHART

    /**
     * The presenter that shows a widget of this type, or null for types drawn by the layout alone
     * (box, container) and for unknown types.
     */
    fun newInstance(
        id: String,
        definition: RuntimeWidgetDefinition,
        metadata: MetadataBundle,
        host: WidgetHost?,
        isPreview: Boolean
    ): BaseWidgetView? = when (this) {
        CHART -> ChartWidget(id, definition, metadata, host, this, isPreview)
        TABLE -> pivot.table.TableWidget(id, definition, metadata, host,
            definition.getVisualizationType(VisualizationType.valuestable), isPreview)
        SINGLE_NUMBER_WIDGET -> NumberWidget(id, definition, metadata, host, this)
        LIST_SELECTOR -> ListWidget(id, definition, metadata, host, this)
        PILL_BOX -> widget.tabs.TabWidget(id, definition, metadata, host, this)
        DATE_SELECTOR -> DateSelectorWidget(id, definition, metadata, host!!, this)
        RANGE_SELECTOR -> RangeSelectorPresenter(id, definition, metadata, host, this)
        INPUT -> InputWidget(id, definition, metadata, host, this)
        TEXT -> TextWidget(id, definition, metadata, host, this)
        IMAGE -> ImageWidgetHostImpl(id, definition, metadata, host, this)
        LINK -> WidgetView(id, definition, metadata, host, this)
        NAVIGATION -> TabWidget(id, definition, metadata, host, this)
        GLOBAL_FILTER_PANEL -> FilterWidget(id, definition, metadata, host, this, FilterItemStyle())
        COMPONENT -> app.component.ComponentWidgetPresenter(id, definition, metadata, host, this)
        UNKNOWN, BOX, CONTAINER -> null
    }

    companion object {
        /** The type whose code is [type], ignoring case; UNKNOWN for any other code. */
        @JvmStatic
        fun getWidget(type: String?): WidgetType2 =
            values().firstOrNull { it.typeName.equals(type, ignoreCase = true) } ?: UNKNOWN

        /** A chart whose visualization is a table is shown by the table presenter. */
        @JvmStatic
        fun getConvertedWidgetType(type: WidgetType2, definition: RuntimeWidgetDefinition): WidgetType2 =
            if (type == CHART) definition.getVisualizationType(VisualizationType.hbar).getWidgetType() else type
    }
}
