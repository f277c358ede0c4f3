package com.salesforce.easdk.impl.bridge.runtime.runtime2

import android.content.Context
import app.bridge2.JsValueConverter
import app.bridge.value.ChartConfig2
import app.bridge.value.DataTable
import app.scripting.JsValue
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeWidgetMetadata
import com.salesforce.easdk.impl.data.VisualizationType

/**
 * This helper class is used to facilitate the transfer of configurations between the runtime and
 * the chart renderer. This provides convenient replacements for methods that need to run in the
 * context of the chart definition module of the chart renderer and exposes them at the runtime layer.
 */
@Suppress("unused")
object ChartRuntimeHelper {

    const val AUTO_FIT_MODE = "autoFitMode"
    const val LEGEND = "legend"
    const val POSITION = "position"
    const val THEME = "theme"
    const val BASE = "base"
    const val WAVE = "wave"


    /**
     * Evaluates a script in the root context that finds the chart type by runtimeScriptName and
     * returns its definition.
     */
    private val VisualizationType.chartDefinition: JsValue get() {
        val getChartDefinitionScript = "window.MobileExport.DashboardChartType.getEnumByCode('" + this.runtimeScriptName + "').getDefinition()"
        // The caller is responsible for closing the returned definition
        return JSRuntime.getRootContext().getObject(getChartDefinitionScript)
    }

    @JvmStatic
    fun getConfigForWidget(resultsMetadata: JSRuntimeResultsMetadata,
                           resultsFormatter: JsValue,
                           widgetMetadata: JSRuntimeWidgetMetadata,
                           visualizationType: VisualizationType,
                           lensMode: Boolean
    ): ChartConfig2 {
        val chartConfig2: ChartConfig2
        val definition = visualizationType.chartDefinition
        // The definition is closed once buildConfig's result is copied into a mutable map, before
        // any edits.
        definition.callMethod("buildConfig",
                              widgetMetadata.jsValue,
                              resultsMetadata.jsValue,
                              resultsFormatter)
            .asMap().let { @Suppress("UNCHECKED_CAST") (it as Map<String, Any?>) }
            .toMutableMap()
            .let { rawConfig ->
                definition.close()

                // Geomap configs always end up with a boundingBox key, set to an empty string when
                // buildConfig omits it.
                if (visualizationType == VisualizationType.geomap
                        && !rawConfig.containsKey("boundingBox")) {
                    rawConfig["boundingBox"] = ""
                }

                // Lens mode forces a bottom legend, the wave theme base and a fit mode that keeps
                // labels.
                if (lensMode)  {
                    forceLegendToBottom(rawConfig)
                    forceDefaultTheme(rawConfig)
                    forceAutoFitModeToKeepLabels(rawConfig)
                }

                // The edited map is converted in the EclairNG renderer's JS context, not the
                // runtime root context.
                chartConfig2 = JsValueConverter.toJsMap(
                        EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG),
                        rawConfig)
            }
        return chartConfig2
    }

    /**
     * Builds a visualization type specific error message string for Explorer, based on the
     * column map section definitions. Adds Explorer-specific messages for time-based types.
     */
    @JvmStatic
    fun getExplorerInvalidChartTypeMessages(visualizationType: VisualizationType, context: Context): String {
        // The definition is closed once the sections are fetched; the loop below reads only the
        // sections value.
        val definition = visualizationType.chartDefinition
        val sections = definition.callMethod("getColumnMapDefinition")
                .callMethod("getSections")
        definition.close()

        val lines = mutableListOf<String>()

        // loop over each section definition and add a line to describe the constraints
        for (i in 0 until sections.get("length").asInt()) {
            val sectionMessage = getMessage(sections.getItem(i), context)
            if (sectionMessage != null) {
                lines.add(sectionMessage)
            }
        }

        // add Explorer-specific caveat message
        val timeBasedTypes = listOf(VisualizationType.time, VisualizationType.timebar,
                                    VisualizationType.timecombo, VisualizationType.calheatmap)
        // Time-based types get two extra caveat lines, and calheatmap gets a third about selection
        // options.
        if (timeBasedTypes.contains(visualizationType)) {
            lines.add(context.getString(R.string.widget_dynamic_dates_limit_and_filters))
            lines.add(context.getString(R.string.widget_date_filters_analytic_app))
            when(visualizationType) {
                VisualizationType.calheatmap ->
                    lines.add(context.getString(R.string.widget_selection_option))
                else -> {}
            }
        }

        // With no section messages and a type that is not time-based, this is an empty string.
        return lines.joinToString("\n")
    }

    @JvmStatic
    fun getExplorerInvalidChartTypeTitle(visualizationType: VisualizationType, context: Context): String {
        return context.getString(
                R.string.widget_chart_type_not_appropriate, visualizationType.getLabel(context))
    }

    /**
     * Returns null when no case matches, for example min 0 with an unbounded max, or min and max
     * both 0.
     */
    private fun getMessage(section: JsValue, context: Context) : String? {
        if (section.isAlive != null) {
            val label = section.callMethod("getLabel").toString()
            val minItems = section.callMethod("getMinItems").toIntOrInfinity()
            val maxItems = section.callMethod("getMaxItems").toIntOrInfinity()

            // An unbounded max reads as "at least min"; for example, min 2 gives the min_n message
            // with 2.
            if (maxItems == Int.MAX_VALUE) {
                when {
                    minItems == 1 ->
                        return context.getString(R.string.widget_chart_type_req_min_1, label)
                    minItems > 1 ->
                        return context.getString(R.string.widget_chart_type_req_min_n, minItems, label)
                }
            } else if (minItems == maxItems) {
                when {
                    minItems == 1 ->
                        return context.getString(R.string.widget_chart_type_req_exactly_1, label)
                    minItems > 1 ->
                        return context.getString(R.string.widget_chart_type_req_exactly_n, minItems, label)
                }
            } else {
                // Any other pair, for example min 1 and max 3, is reported as a range.
                return context.getString(R.string.widget_chart_type_req_between_min_and_max, minItems, maxItems, label)
            }
        }

        return null
    }

    /**
     * The JS value Infinity marks an unlimited bound and maps to Int.MAX_VALUE.
     */
    private fun JsValue.toIntOrInfinity(): Int {
        return if (toString() == "Infinity") Int.MAX_VALUE else this.asInt()
    }

    /**
     * Calls the buildRowsMetadata function on the chart definition
     */
    @JvmStatic
    fun getRowsMetadata(resultsMetadata: JSRuntimeResultsMetadata,
                        resultMessage: JSRuntimeResultMessage,
                        widgetMetadata: JSRuntimeWidgetMetadata,
                        visualizationType: VisualizationType,
                        resultData: JSRuntimeResultData,
                        isNewDateVersion: Boolean
    ): DataTable {
        val definition = visualizationType.chartDefinition
        // Routed through the state cache as an INVOKE call; the definition is closed only after
        // this returns.
        val returnValue = JSInsightsRuntimeStateCache.getInstance().cachedCall(definition, JSInsightsRuntimeStateCache.CallStateType.INVOKE,
                "buildRowsMetadata",
                resultsMetadata.jsValue,
                resultMessage.resultsFormatter,
                resultData.jsValue,
                widgetMetadata.jsValue,
                false,
                false,
                isNewDateVersion)
        definition.close()
        return returnValue.asJsList()
    }

    /**
     * Validates the widget's chart type against the current step.
     * Visualization types that are not charts are always valid.
     * @return `true` if there are no issues with the current step and widget
     *         `false` otherwise
     */
    @JvmStatic
    fun isValidChartType(widgetPublisher: JSRuntimeWidgetPublisher, step: JSInsightsRuntimeStep): Boolean {
        // Non-chart widget types return true before any chart definition is loaded.
        widgetPublisher.getVisualizationType(VisualizationType.hbar).let { visualizationType ->
            if (visualizationType.getWidgetType().isChart.not()) {
                return true
            }
            val definition = visualizationType.chartDefinition
            // use closes the definition even when isValidForLens throws.
            return definition.use {
                it.callMethod(
                       "isValidForLens",
                       step.step,
                       step.results.callMethod("getMetadata"),
                       step.results.callMethod("getFormatter"),
                       widgetPublisher.widget,
                       widgetPublisher.isNewDateVersion,
                       false)
            .isTrue
            }
        }
    }


    /**
     *  If the auto fit mode is "none" or "scroll", converts it to "keepLabels"
     */
    fun forceAutoFitModeToKeepLabels(rawConfig: MutableMap<String, Any?>) {
        // Only "none" and "scroll" are rewritten; other values and a missing key are left
        // unchanged.
        when(rawConfig[AUTO_FIT_MODE]) {
            "none", "scroll"  -> rawConfig[AUTO_FIT_MODE] = "keepLabels"
        }
    }

    /** Runs an explorer mapper on [input], for MappedFunction's default kind. */
    @JvmStatic
    fun applyMapper(mapper: explorer.ui.ExplorerMapper, input: Any?): Any? = mapper(input)

    /** A new empty map for [key], the value computeIfAbsent puts when the key has none. */
    @JvmStatic
    fun createEmptyMap(@Suppress("UNUSED_PARAMETER") key: String): MutableMap<String, Any?> = mutableMapOf()

    /**
     * Forces the chart theme base to 'wave'
     */
    fun forceDefaultTheme(rawConfig: MutableMap<String, Any?>) {
        // A missing or null theme becomes an empty map, so base is then always set; a theme that
        // is not a map is left untouched.
        val theme = rawConfig.computeIfAbsent(THEME, ::createEmptyMap)

        if (theme is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            theme as? MutableMap<String,Any?>
        } else {
            null
        }?.let {
            it[BASE] = WAVE
        }
    }

    /**
     * Forces the legend to be displayed at the bottom of the chart
     */
    fun forceLegendToBottom(rawConfig: MutableMap<String, Any?>) {
        // Unlike the theme, a missing legend or one that is not a map is not created, and nothing
        // changes.
        val legend = rawConfig[LEGEND]
        if (legend is MutableMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            legend as? MutableMap<String, Any?>
        } else {
            null
        }?.let {
            it[POSITION] = "bottom"
            it["customSize"] = "auto"
        }
    }
}
