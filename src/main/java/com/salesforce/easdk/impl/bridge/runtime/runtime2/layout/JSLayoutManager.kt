/*
 * Computes where dashboard widgets go by running a JavaScript layout helper once, in the
 * constructor, for the container's width, height and display density. The helper's build result
 * gives one map per page from widget name to position. The layout name it reports selects the
 * dashboard's grid layout JSON, which supplies the rowspans and widget styles that are merged into
 * each position. All later queries read that stored grid layout and the stored per-page maps. The
 * layout method then adds each widget's view to its page at an absolute position.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.layout

import pages.PageConfig
import pages.PageDetails

import app.bridge2.JsValueConverter
import app.dashboard3.WidgetRegistry
import app.scripting.JsValue
import app.scripting.JsonMapper
import app.widget.BaseWidgetView as DashboardWidgetPresenter
import app.widget.WidgetType2

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsoluteLayout

import app.component.ComponentWidgetPresenter

import prioritycoroutine.AnchorView as ExecutionMode

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.readValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.data.LayoutInfo
import com.salesforce.j2v8inspector.extensions.doWorkWithResult

import dashboard.layout.WidgetStyle

import sdk.bootstrap.AnalyticsSdk

import snapshot.WidgetLayoutFunction

private fun LayoutInfo.toWidgetLayoutInfo(widgetName: String, widgetStyle: ObjectNode, rowspan: Int) =
    WidgetStyle(JsonMapper.mapper.createObjectNode().apply {
        // Position, size and rowspan go in first. setAll then copies the widget style on top, so a
        // style key named "x" or "height" replaces the computed value.
        put("x", this@toWidgetLayoutInfo.left)
        put("y", this@toWidgetLayoutInfo.top)
        put("width", this@toWidgetLayoutInfo.width)
        put("height", this@toWidgetLayoutInfo.height)
        put("rowspan", rowspan)
        setAll<JsonNode>(widgetStyle)
    }, widgetName)

internal class JSLayoutManager(
    private val context: Context,
    private val containerWidth: Int,
    private val containerHeight: Int,
    val dashboard: Dashboard
) : DashboardLayoutManager {
    private val gridlayout: JsonNode
    // Holds one map per page, in the order the helper returned them. pageSize and every page index
    // come from this list.
    private val widgetLayoutInfos: List<Map<String, WidgetStyle>>
    private val details: PageDetails
    override val layoutName: String

    init {
        // build must run before getLayoutName. gridlayout must be assigned here because the
        // mapIndexed step below calls getWidgetStyle and getRowSpan, which both read it.
        widgetLayoutInfos = with(getJSLayoutHelper()) {
            use {
                // the device spec stays open while the helper builds the layout
                getDeviceSpec().use { deviceSpec ->
                    val result = callMethod("build", deviceSpec).getString()
                    layoutName = callMethod("getLayoutName").asString()
                    gridlayout = dashboard.getGridLayout(layoutName)
                    details = PageDetails.fromPages(gridlayout.path("pages"))
                    JsonMapper.mapper.readValue<List<Map<String, LayoutInfo>>>(result)
                }
            }
        }.mapIndexed { pageNumber, layoutInfo -> mapToWidgetLayoutInfos(layoutInfo, pageNumber) }
    }

    // A density of 2.75 and a 1080 by 1920 container give "new
    // window.MobileExport.DeviceSpec(1080, 1920, ...PHONE, 2.75)", which is evaluated in the root
    // context.
    private fun getDeviceSpec(): JsValue {
        return JSRuntime.getRootContext().getObject(
            buildString {
                val density: Float =
                    AnalyticsSdk.getContext2().resources.displayMetrics.density
                append("new window.MobileExport.DeviceSpec(")
                append(containerWidth).append(", ")
                append(containerHeight).append(", ")
                append("window.MobileExport.DeviceSpec.Platform.ANDROID, ")
                append("window.MobileExport.DashboardLayoutTemplate.PHONE, ")
                append(density).append(")")
            }
        )
    }

    // The dashboard is exposed as the global pDashboard only so that the constructor expression
    // can refer to it; the tag is removed right afterwards. The !! throws if the work yields null.
    private fun getJSLayoutHelper(): JsValue {
        val rootContext = JSRuntime.getRootContext()
        return rootContext.v8.doWorkWithResult(ExecutionMode.NORMAL) {
            JSRuntime.getRootContext().setProperty(
                JsValueConverter.primary.toV8Object(
                    JSRuntime.getRootContext().v8,
                    JsonMapper.mapper.valueToTree<ObjectNode>(dashboard)
                ), "pDashboard"
            )
            JSRuntime.getRootContext().getObject(
                "new window.MobileExport.MobileLayoutHelper(pDashboard)"
            ).also { JSRuntime.getRootContext().removeTag("pDashboard") }
        }!!
    }

    // Assumes the helper's page order matches the grid layout's "pages" array. first throws
    // NoSuchElementException when the widget is not on that page, and a missing rowspan reads as
    // 0.
    private fun getRowSpan(widgetName: String, pageNumber: Int) = this.gridlayout.path("pages")[pageNumber].path("widgets")
        .first { it.path("name").asText() == widgetName }.path("rowspan").asInt()

    private fun mapToWidgetLayoutInfos(
        layoutInfo: Map<String, LayoutInfo>, pageNumber: Int
    ): Map<String, WidgetStyle> {
        val x = layoutInfo.entries.associateBy({it.key}, {it.value.toWidgetLayoutInfo(it.key, getWidgetStyle(it.key), getRowSpan(it.key, pageNumber))})
        return x
    }

    // Takes the first page that contains the widget, so a name repeated on several pages gets the
    // style from the earliest one. The cast throws if that widget has no "widgetStyle" object.
    override fun getWidgetStyle(widgetName: String): ObjectNode = gridlayout.path("pages").first {
        it.path("widgets").any { widget ->
            widget.path("name").asText() == widgetName
        }
    }.path("widgets").first {
        it.path("name").asText() == widgetName
    }.path("widgetStyle") as ObjectNode

    override val pageDetails: List<PageConfig>
        get() = details.pageDetailsList

    // Returns the first page whose name matches, or -1 when none does.
    override fun getPageIndex(pageName: String): Int {
        gridlayout.path("pages").forEachIndexed { index, page ->
            if (page.path("name").asText() == pageName) return index
        }
        return -1
    }

    override fun getPageName(pageNumber: Int): String =
        gridlayout.path("pages").path(pageNumber).path("name").asText()

    override val pageSize: Int
        get() = widgetLayoutInfos.size

    override val rowHeight: String
        get() = gridlayout.path("rowHeight").asText()

    // A widget counts as visible when its top-left corner lies inside the container. With a
    // containerHeight of 1920, a widget at y 1900 is included even though most of it lies below.
    override fun getVisibleWidgetIds(pageNumber: Int): List<String> = widgetLayoutInfos[pageNumber]
        .filter { (_, layoutInfo) -> (layoutInfo.y < containerHeight) && (layoutInfo.x < containerWidth) }
        .keys.toList()

    override fun getWidgetLayoutForPage(pageNumber: Int): List<WidgetStyle> = widgetLayoutInfos[pageNumber].values.toList()

    // True when the grid layout has at least one selector.
    override fun hasMobileLayout() = gridlayout.path("selectors").size() > 0

    override fun hasWidget(widgetName: String): Boolean =
        widgetLayoutInfos.any { it.containsKey(widgetName) }

    // Every page index needs an entry in pages whose first child is a ViewGroup, otherwise the get
    // or the cast fails. Each page is cleared before its widgets are added.
    override fun layout(pages: SparseArray<ViewGroup>, widgetPresenters: WidgetRegistry) {
        val rowHeight = rowHeight
        widgetLayoutInfos.forEachIndexed { pageNumber, widgetLayoutInfoMap ->
            (pages.get(pageNumber).getChildAt(0) as ViewGroup).apply {
                removeAllViews()
                widgetLayoutInfoMap.forEach { (name, layoutInfo) ->
                    val widget =
                        widgetPresenters.findWidget(name) as DashboardWidgetPresenter? ?: return@forEach

                    widget.extras[pageNumber] = layoutInfo
                    widget.createView(
                        this@JSLayoutManager.context,
                        this,
                        pageNumber,
                        layoutInfo.style.path("rowspan").asInt(),
                        rowHeight
                    )?.let {
                        // A view can have only one parent, and addView throws if it still has one,
                        // so the view is detached first.
                        val oldViewParent: ViewParent? = it.parent
                        if (oldViewParent != null) {
                            (oldViewParent as ViewGroup).removeView(it)
                        }
                        it.layoutParams = AbsoluteLayout.LayoutParams(layoutInfo.width, layoutInfo.height, layoutInfo.x, layoutInfo.y)
                        // Containers are drawn behind the widgets on the same page.
                        if( widget.widgetType == WidgetType2.CONTAINER ){
                            it.z = -1f
                        }
                        addView(it)
                    }
                    if(widget.widgetType == WidgetType2.COMPONENT) {
                        (widget as ComponentWidgetPresenter).run {
                            // computeIfAbsent runs the layout function only once per page, so
                            // later layout passes reuse the cached result.
                            componentCache.computeIfAbsent(pageNumber) {
                                WidgetLayoutFunction(widget, layoutInfo.width, layoutInfo.height)()
                            }
                        }
                    }
                }
            }
        }
    }

    // A page counts as laid out when the helper placed at least one widget on it.
    override fun wasPageLayoutSuccessful(pageNumber: Int): Boolean = widgetLayoutInfos[pageNumber].isNotEmpty()
}
