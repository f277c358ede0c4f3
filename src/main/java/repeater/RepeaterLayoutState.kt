/*
 * Builds, for one repeater widget, the per-page cell layouts and the per-card cell bindings that
 * describe how every card is drawn. Kotlin runs the property initializers top to bottom, so
 * styles, paddings, context and layoutJson are read first. buildCellInfos then runs twice, once
 * with the normal card styles and once with the selected ones. Only after that is each card's
 * content turned into text, number, chart or image bindings keyed by cell id. Number bindings take
 * their defaults from cardLayouts, so that map must exist before cellBindingsPerCard is computed.
 */
package repeater

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.util.ArrayMap
import app.bridge2.JsValueConverter
import app.dispatch.ReportFilterFunction
import app.scripting.JsonMapper
import app.widget.AndroidGravity
import app.widget.TileStyle
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.bridge.runtime.getRichTextFromArrayNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeRepeaterDataSource
import com.salesforce.easdk.impl.bridge.runtime.runtime2.cardProperty
import com.salesforce.easdk.impl.bridge.runtime.runtime2.cellProperty
import com.salesforce.easdk.impl.bridge.runtime.runtime2.itemsPerRow
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.JSLayoutManager
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.featureflag.isJsLayoutEnabled
import com.salesforce.easdk.impl.data.repeater.CellInfo
import com.salesforce.easdk.impl.data.repeater.ChartCellBinding
import com.salesforce.easdk.impl.data.repeater.ChartRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.ImageCellBinding
import com.salesforce.easdk.impl.data.repeater.ImageRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.NumberCellBinding
import com.salesforce.easdk.impl.data.repeater.NumberRepeaterCellContent
import com.salesforce.easdk.impl.data.repeater.RepeaterCellType
import com.salesforce.easdk.impl.data.repeater.TextCellBinding
import com.salesforce.easdk.impl.data.repeater.TextRepeaterCellContent
import com.salesforce.salesforcexplatform.SalesforceLayout
import dashboard.layout.DashboardLayoutFacade
import dashboard.layout.LayoutParamsFactory
import dashboard.layout.LayoutResult
import dashboard.layout.WidgetStyle
import sdk.bootstrap.AnalyticsSdk

/**
 * widgetLayoutInfoMap is used only while the object is built; its keys become the page keys of
 * both layout maps, and its widths set the card widths.
 */
internal class RepeaterLayoutState(
    repeaterDataSource: JSRuntimeRepeaterDataSource,
    val widgetDefinition: RuntimeWidgetDefinition,
    widgetLayoutInfoMap: ArrayMap<Int, WidgetStyle>,
    val textContext: ReportFilterFunction?
) {
    val context = AnalyticsSdk.getContext2()
    val cellProperties = widgetDefinition.cellProperty()
    val cardProperties = widgetDefinition.cardProperty()
    val cardStyles = TileStyle().apply { applyJson(cardProperties.styles) }
    val selectedCardStyles = TileStyle().apply { applyJson(cardProperties.selectedStyles) }
    val layoutJson = repeaterDataSource.layoutJson
    val allCardsContent = repeaterDataSource.allCardsContent
    val chartConfigs = repeaterDataSource.chartConfigMap
    /**
     * These paddings must stay declared above cardLayouts, because buildCellInfos subtracts them
     * while the object is still being built; moved below, they would still read as 0 at that
     * point.
     */
    val leftPadding: Int = a_2.h(context, cardProperties.styles.path("leftPadding").asInt()).toInt()
    val rightPadding: Int = a_2.h(context, cardProperties.styles.path("rightPadding").asInt()).toInt()
    val topPadding: Int = a_2.h(context, cardProperties.styles.path("topPadding").asInt()).toInt()
    val bottomPadding: Int = a_2.h(context, cardProperties.styles.path("bottomPadding").asInt()).toInt()
    /**
     * Both maps come from the same pages and cells; the style argument only changes the
     * card-border term in each card width, so cells in the two maps can get different widths.
     */
    val cardLayouts = buildCellInfos(widgetLayoutInfoMap, cardStyles)
    val selectedCardLayouts = buildCellInfos(widgetLayoutInfoMap, selectedCardStyles)
    val cardLayoutIndex = LinkedHashMap<Int, Any>()
    /**
     * One map per entry of allCardsContent, in the same order; the list index is the card index
     * handed to the rich-text conversion below.
     */
    val cellBindingsPerCard = allCardsContent.mapIndexed { index, cardContent ->
        val cellBindings = mutableMapOf<String, Any>()
        for ((id, binding) in cardContent) {
            val cellBinding: Any = when (binding) {
                is TextRepeaterCellContent -> {
                    val content = binding.content.getRichTextFromArrayNode(
                        index,
                        // The function reference runs the card's one-click action (action, index).
                        textContext as ((String, Int) -> Unit)?
                    )
                    TextCellBinding(content)
                }
                is NumberRepeaterCellContent -> {
                    // Defaults come from the first page in cardLayouts, in widgetLayoutInfoMap
                    // order. If that map is empty, first() throws; if the cell id is absent,
                    // error() throws IllegalStateException.
                    val default = cardLayouts.values.first().get(id)?.widgetStyle
                        ?: error("widget style for $id is not available")
                    val titleColor = TileStyle.parseColorOr(Color.BLACK, binding.titleColor)
                    val numberColor = TileStyle.parseColorOr(Color.BLACK, binding.numberColor)
                    // The cell's configured background is used only when the card gives no color;
                    // a given but unparsable color falls back to black, like the title and number
                    // colors.
                    val cellBgColor = if (binding.backgroundColor != null) {
                        TileStyle.parseColorOr(Color.BLACK, binding.backgroundColor)
                    } else {
                        default.backgroundColor
                    }
                    NumberCellBinding(
                        titleColor = titleColor,
                        numberColor = numberColor,
                        backgroundColor = cellBgColor,
                        number = binding.number,
                        title = default.title,
                        gravity = AndroidGravity.safeValueOf(default.textAlignment).gravity
                    )
                }
                is ChartRepeaterCellContent -> {
                    // A chart cell with no entry in chartConfigMap stops the whole construction
                    // with IllegalStateException.
                    val chartConfig = chartConfigs.get(id) ?: error("$id is missing in chart config")
                    val patchedConfig = chartConfig.config.let {
                        // toMutableMap makes a copy, so one card's reference lines are added only
                        // to its own config and never reach the shared map. With no lines, the
                        // shared config is used as it is.
                        if (binding.referenceLines.isNotEmpty()) {
                            it.toMutableMap().apply {
                                this["referenceLines"] = binding.referenceLines
                            }
                        } else {
                            it
                        }
                    }
                    // All three conversions use this one JS context, so the config, rows and
                    // metadata values belong to the same context.
                    val jsCtx = EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG)
                    val chartData = ChartData(
                        scriptName = chartConfig.scriptName,
                        chartConfig = JsValueConverter.map2JsValueMap(jsCtx, patchedConfig),
                        rows = JsValueConverter.list2JsValueList(jsCtx, binding.rows),
                        rowsMetaData = JsValueConverter.list2JsValueList(jsCtx, chartConfig.rowsMetaData),
                        options = null
                    )
                    ChartCellBinding(chartData)
                }
                is ImageRepeaterCellContent -> {
                    ImageCellBinding(binding.source)
                }
            }

            cellBindings[id] = cellBinding
        }
        cellBindings
    }

    fun buildCellInfos(
        widgetLayoutInfoMap: ArrayMap<Int, WidgetStyle>,
        cardStyles: TileStyle
    ): LinkedHashMap<Int, LinkedHashMap<String, CellInfo>> {
        // Worked example: width 1000, converted border 10, itemsPerRow 3, paddings 8 and 8, card
        // border 2 on both sides. Then (1000 - 10) / 3 = 330 by integer division, and 330 - 8 - 8
        // - 4 = 310.
        val cardWidths: LinkedHashMap<Int, Int> =
            LinkedHashMap<Int, Int>().apply {
                for ((proxyId, widgetStyle) in widgetLayoutInfoMap) {
                    put(
                        proxyId,
                        (widgetStyle.width - a_2.h(AnalyticsSdk.getContext2(), widgetStyle.borderWidth).toInt()) /
                                widgetDefinition.itemsPerRow() -
                                leftPadding - rightPadding -
                                (cardStyles.borderWidthPx * ((if (cardStyles.hasLeftBorder()) 1 else 0) + (if (cardStyles.hasRightBorder()) 1 else 0)))
                    )
                }
            }

        // Builds one layout object per page and stores it as Any. The JS path is used when
        // isJsLayoutEnabled() is true; otherwise a DashboardLayoutFacade is used. Both get the
        // page's card width and the value 1.
        val layouts = LinkedHashMap<Int, Any>().apply {
            for ((page, _) in widgetLayoutInfoMap) {
                val layout = if (isJsLayoutEnabled()) {
                    // layoutJson is parsed again for every page, so each page's JSLayoutManager
                    // gets its own Dashboard instance.
                    val dashboard = JsonMapper.objectMapper.readValue(layoutJson, Dashboard::class.java)
                    JSLayoutManager(context, cardWidths[page] ?: error("Card width for page $page is not available"), 1, dashboard)
                } else {
                    val facade = DashboardLayoutFacade(
                        layoutJson,
                        Dashboard(),
                        AnalyticsSdk.getContext2(),
                        cardWidths[page] ?: error("Card width for page $page is not available"),
                        1
                    )
                    val facadeContext = facade.context
                    // Run the native layout once if the facade has no result yet
                    if (facade.layoutResult == null) {
                        // The use blocks close the id map, layout-info list and layout context
                        // once the native layout call returns, even if it throws.
                        SalesforceLayout.StringStringIntMap().use { idMap ->
                            val layoutInfos = SalesforceLayout.LayoutInfoList()
                            layoutInfos.use { LayoutParamsFactory.buildLayoutContext(facadeContext).use { layoutContext ->
                                val layoutOutput = SalesforceLayout.component.layout(
                                    facade.layoutKey,
                                    idMap,
                                    layoutContext,
                                    facade.width,
                                    facade.height,
                                    LayoutParamsFactory.buildDimensionMap(facadeContext),
                                    facadeContext.resources.displayMetrics.density,
                                    14,
                                    2,
                                    layoutInfos,
                                    0
                                )
                                // Setting layoutResult here means a facade that already had a
                                // result skips the native call above.
                                facade.layoutResult = LayoutResult(layoutOutput, layoutInfos)
                            } }
                        }
                    }
                    facade
                }
                put(page, layout)
            }
        }

        // The result maps page key to an inner map from cell id to CellInfo; the inner map keeps
        // the order of cellProperties.
        return LinkedHashMap<Int, LinkedHashMap<String, CellInfo>>().apply {
            for ((page, _) in widgetLayoutInfoMap) {
                val cellMap = LinkedHashMap<String, CellInfo>().apply {
                    for ((cellWidgetId, cellWidget) in cellProperties) {
                        val type = RepeaterCellType.valueOfIgnoreCase(cellWidget.type)
                        // The cell is looked up in page 0 of the page's layout manager. If no
                        // layout matches the id, first() throws NoSuchElementException; the
                        // error() branch runs only when the manager or its page-0 list is null.
                        val widgetLayout = (layouts[page] as DashboardLayoutManager?)?.getWidgetLayoutForPage(0)?.first {
                            it.widgetId == cellWidgetId
                        } ?: error("LayoutInfo for page$page: $cellWidgetId is not available")
                        // The position's widgetStyle is applied first and the cell parameters
                        // second, so this order decides which source applyJson handles last.
                        val widgetStyles = TileStyle().apply {
                            applyJson(cellWidget.position.path("widgetStyle"))
                            applyJson(cellWidget.parameters)
                        }
                        put(cellWidgetId, CellInfo(type, widgetLayout, widgetStyles))
                    }
                }
                put(page, cellMap)
            }
        }
    }
}
