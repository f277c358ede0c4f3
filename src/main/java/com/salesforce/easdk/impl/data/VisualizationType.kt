package com.salesforce.easdk.impl.data

import android.content.Context
import app.widget.WidgetType2
import com.salesforce.easdk.R

/**
 * The chart and table types of a widget's "visualizationType". The constant name is the code the
 * JS runtime knows the type by; tables have no EclairNG script and render as table widgets.
 */
enum class VisualizationType(private val englishLabel: String, val eclairNGScriptName: String?) {
    hbar("Horizontal Bar", "hbar"),
    vbar("Vertical Bar", "vbar"),
    stackhbar("Stacked Horizontal Bar", "stackhbar"),
    stackvbar("Stacked Vertical Bar", "stackvbar"),
    hbarpercent("Horizontal Bar Percent", "hbarpercent"),
    vbarpercent("Vertical Bar Percent", "vbarpercent"),
    donut("Donut", "donut"),
    pie("Pie", "pie"),
    line("Line", "line"),
    area("Area", "area"),
    stackarea("Stacked Area", "stackarea"),
    combo("Combo", "combo"),
    time("Timeline", "time"),
    timebar("Time Bar", "timebar"),
    timecombo("Time Combo", "timecombo"),
    calheatmap("Calendar Heatmap", "calheatmap"),
    scatter("Scatter", "scatter"),
    bubble("Bubble", "bubble"),
    funnel("Funnel", "funnel"),
    pyramid("Pyramid", "pyramid"),
    waterfall("Waterfall", "waterfall"),
    heatmap("Heatmap", "heatmap"),
    treemap("Treemap", "treemap"),
    sankey("Sankey", "sankey"),
    gauge("Gauge", "gauge"),
    polargauge("Polar Gauge", "polargauge"),
    rating("Rating", "rating"),
    matrix("Matrix", "matrix"),
    geomap("Map", "geomap"),
    valuestable("Values Table", null),
    comparisontable("Compare Table", null),
    pivottable("Pivot Table", null);

    /** The code the JS runtime's DashboardChartType knows this type by. */
    val runtimeScriptName: String
        get() = name

    private val widgetTypeLazy = lazy { lazyValue(this) }

    /** TABLE for the three table types, CHART for every other type. */
    fun getWidgetType(): WidgetType2 = widgetTypeLazy.value

    /** The label that analytics events record, the same in every locale. */
    fun getEnglishLabel(context: Context): String = englishLabel

    /** The label shown to the user; the app has no translated chart type names, so the English one. */
    fun getLabel(context: Context): String = getEnglishLabel(context)

    fun getErrorResId(): Int =
        if (getWidgetType().isTable) R.string.table_widget_error else R.string.chart_widget_error

    /** The type's thumbnail: a grid for the tables, bars for every chart. */
    fun getThumbResId(): Int =
        if (getWidgetType().isTable) R.drawable.visualization_thumb_table else R.drawable.visualization_thumb_chart

    companion object {
        /** The explorer offers every type, tables included. */
        @JvmStatic
        val typesForExplorer: List<VisualizationType> = values().toList()

        @JvmStatic
        fun lazyValue(type: VisualizationType): WidgetType2 =
            if (type.eclairNGScriptName == null) WidgetType2.TABLE else WidgetType2.CHART

        /** Unknown or missing codes give hbar, the runtime's default chart. */
        @JvmStatic
        fun safeValueOf(code: String?): VisualizationType =
            values().firstOrNull { it.name == code } ?: hbar
    }
}
