/*
 * Adapts a native layout engine to DashboardLayoutManager for one dashboard drawn at a fixed pixel
 * size. The constructor asks SalesforceLayout.component for the components in use, which are
 * parsed into layoutHolder, and for a layout index chosen from the size in dp. The first layout()
 * call runs the full layout and keeps it in layoutResult. It then derives layoutName, rowHeight,
 * pageInfo and mobileLayout from that result and from dashboard state, and every call rebuilds the
 * views of each successful page. Until then, queries backed by layoutResult answer -1, empty or
 * false, while getPageSize, getWidgetStyle and hasWidget already work from layoutHolder.
 */
package dashboard.layout;

import app.analytics.MappedFunction;

import pages.PageInfo;

import app.widget.BaseWidgetView;
import app.widget.WidgetBinding;
import app.widget.WidgetType2;

import android.content.Context;
import android.support.v4.media.session.a_2;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager;
import com.salesforce.easdk.impl.data.Dashboard;
import com.salesforce.salesforcexplatform.SalesforceLayout;

import app.component.ComponentWidgetPresenter;

import snapshot.WidgetLayoutFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;

import app.dashboard3.WidgetRegistry;

public final class DashboardLayoutFacade implements DashboardLayoutManager
{
    public final String layoutKey;
    public final Dashboard dashboard;
    public final Context context;
    public final int width;
    public final int height;

    /**
     * Chosen by the engine in the constructor, and also used as the position in the dashboard
     * state's gridLayouts array by getRowHeight and layout().
     */
    public final int layoutIndex;
    /**
     * Set by layout(): true only when that grid layout in the dashboard state has a non-empty
     * selectors node.
     */
    public boolean mobileLayout;
    /**
     * Stays null until layout() runs, and stays null afterwards if the engine returns no layout
     * infos.
     */
    public String layoutName;
    /**
     * Built from the components-in-use text rather than the full layout, so it is ready right
     * after construction.
     */
    public final LayoutHolder layoutHolder;
    /**
     * Null until the first layout() call; once set, layout() no longer runs the engine and only
     * rebuilds views.
     */
    public LayoutResult layoutResult;
    /**
     * Holds its default until layout() copies getRowHeight() into it; every widget's createView
     * receives it.
     */
    public String rowHeight = "normal";
    /**
     * Replaced only when layout() finds a layout name; until then page names and indices come from
     * PageInfo.empty.
     */
    public PageInfo pageInfo = PageInfo.empty;

    public DashboardLayoutFacade(String layoutKey, Dashboard dashboard,
                                 Context context, int width, int height)
    {
        super();
        this.layoutKey = layoutKey;
        this.dashboard = dashboard;
        this.context = context;
        this.width = width;
        this.height = height;

        // find the index of the layout we are configuring
        try(SalesforceLayout.StringStringMap layoutParams = LayoutParamsFactory.buildLayoutContext(this.context))
        {
            // determine which components are to be used on the page
            float density = this.context.getResources().getDisplayMetrics().density;
            // A zero or negative density would make the dp sizes below infinite or NaN, so it is
            // logged and forced to 1.0.
            if(density <= 0.0F)
            {
                a_2.s(this, "LayoutFacade", "Warning! Device desnity could not be obtained or has an unexpected value. Defaulting to density of 1.0 - Layouts will likely not be working correctly.");
                density = 1.0F;
            }
            // Unlike layoutIndex below, this call receives the pixel width with the density passed
            // separately.
            String componentsToIncludeBuff = SalesforceLayout.component.componentsInUse(layoutKey, layoutParams, width,
                    LayoutParamsFactory.buildDimensionMap(this.context), density,
                    14, 2, 0);

            // Pixel sizes are converted to dp before the index is chosen; for example, 1080x1920
            // px at density 3.0 asks for 360x640.
            layoutIndex = SalesforceLayout.component.layoutIndex(layoutKey, layoutParams, (int)((float)width / density), (int)((float)height / density));

            layoutHolder = new LayoutHolder(componentsToIncludeBuff);
        }
    }
    @Override
    public final int getErrorCode(int index)
    {
        LayoutResult layoutResult = this.layoutResult;
        if(layoutResult != null)
        {
            JsonNode parsedResult = layoutResult.parsedResult;
            // An index past the parsed page count, or a result that parsed to NullNode, gives -1,
            // the same as a page with no _errorCode.
            if(parsedResult.isNull() == false && parsedResult.size() > index)
            {
                JsonNode mayError = parsedResult.path(index).path("_errorCode");
                if(mayError.isMissingNode() == false)
                    return mayError.asInt();
            }
        }
        return -1;
    }
    @Override
    public final String getLayoutName()
    {
        return this.layoutName;
    }
    @Override
    public final List getPageDetails()
    {
        return pageInfo.pages;
    }
    @Override
    public final int getPageIndex(String index)
    {
        int layoutIndex = this.layoutIndex;
        Dashboard dashboard = this.dashboard;
        String layoutName = dashboard.getLayoutName(layoutIndex);
        // While pageInfo holds no names and the dashboard has a layout name at layoutIndex, the
        // dashboard resolves the page; otherwise only pageInfo is used, and an unknown name gives
        // -1.
        if(pageInfo.pageIndexByName.isEmpty() && !StringUtils.isEmpty(layoutName))
            return dashboard.getPageIndex(layoutName, index);
        if(pageInfo.pageIndexByName.containsKey(index))
            return (Integer)pageInfo.pageIndexByName.get(index);
        return -1;
    }
    @Override
    public final String getPageName(int index)
    {
        return (String)pageInfo.pageNames.get(index);
    }
    @Override
    public final int getPageSize()
    {
        // Counts pages from the components-in-use result, so the answer is available before
        // layout() has run.
        JsonNode parsedResult = layoutHolder.result.parsedResult;
        if(parsedResult.isNull())
            return 0;
        return parsedResult.size();
    }
    @Override
    public final String getRowHeight()
    {
        JsonNode getState = dashboard.getState();
        if(getState != null)
        {
            final JsonNode gridLayouts = getState.path("gridLayouts");
            // A missing grid layout or rowHeight falls back to normal; Jackson's path() returns a
            // missing node rather than null, so only getState needs the null check.
            JsonNode node = gridLayouts.path(layoutIndex).path("rowHeight");
            if(node.isMissingNode() == false)
                return node.asText();
        }
        return "normal";
    }

    /**
     * Return list of widget ids that are in the displayable region on the provided page.
     */
    @Override
    public final List getVisibleWidgetIds(int index)
    {
        List visibleWidgetIds = new ArrayList();
        LayoutResult layoutResult = this.layoutResult;
        if(layoutResult != null)
        {
            List widgets = layoutResult.getWidgetsOnPage(index);
            Iterator it = widgets.iterator();
            while(it.hasNext())
            {
                WidgetStyle nextStyle = (WidgetStyle)it.next();
                // Only the top edge is tested, so a widget that starts inside the height counts as
                // visible even if it runs past it; with height 800, y=790 is kept and y=800 is
                // dropped.
                if(nextStyle.getY() < this.height)
                    visibleWidgetIds.add(nextStyle.widgetId);
            }
        }
        return visibleWidgetIds;
    }
    @Override
    public final List getWidgetLayoutForPage(int index)
    {
        LayoutResult layoutResult = this.layoutResult;
        if(layoutResult != null)
            return layoutResult.getWidgetsOnPage(index);
        return Collections.emptyList();
    }
    @Override
    public final JsonNode getWidgetStyle(String widgetId)
    {
        // Reads the components-in-use result, not layoutResult, so it answers before layout() and
        // returns null for an unknown id.
        WidgetStyle style = (WidgetStyle)layoutHolder.result.widgetsById.get(widgetId);
        if(style != null)
            return style.style;
        return null;
    }
    @Override
    public final boolean hasMobileLayout()
    {
        return mobileLayout;
    }
    @Override
    public final boolean hasWidget(String widgetId)
    {
        return (WidgetStyle)layoutHolder.result.widgetsById.get(widgetId) != null;
    }
    @Override
    public final void layout(SparseArray pageViewsArray, WidgetRegistry widgetRegistry)
    {
        if(this.layoutResult == null)
        {
            String layoutKey = this.layoutKey;
            Context context = this.context;
            try(SalesforceLayout.StringStringIntMap componentsToIncludeBuffer = new SalesforceLayout.StringStringIntMap()) {
                try(SalesforceLayout.LayoutInfoList layoutInfos = new SalesforceLayout.LayoutInfoList();
                    SalesforceLayout.StringStringMap layoutContext = LayoutParamsFactory.buildLayoutContext(context)) {
                    // The engine fills layoutInfos and returns the layout as JSON text, which
                    // LayoutResult parses into pages and widgets.
                    String layoutParams = SalesforceLayout.component.layout(
                        layoutKey, componentsToIncludeBuffer, layoutContext,
                        this.width, this.height, LayoutParamsFactory.buildDimensionMap(context),
                        context.getResources().getDisplayMetrics().density,
                        14, 2, layoutInfos,
                        6659);

                    layoutResult = new LayoutResult(layoutParams, layoutInfos);
                    SalesforceLayout.LayoutInfoList resultInfos = layoutResult.layoutInfos;
                    // Only the first layout info's name is used; an empty or absent list leaves
                    // layoutName null, which skips the pageInfo update below.
                    layoutName = (resultInfos != null && resultInfos.size() > 0 ? resultInfos.get(0).getLayoutName() : null);
                    // Depends only on dashboard state and layoutIndex, not on the new
                    // layoutResult.
                    rowHeight = getRowHeight();

                    if(layoutName != null)
                    {
                        final JsonNode gridLayout = dashboard.getGridLayout(layoutName);
                        final JsonNode pages = gridLayout.path("pages");
                        pageInfo = PageInfo.fromPages(pages);
                    }

                    // check for mobile layout
                    int layoutIndex = this.layoutIndex;
                    JsonNode jsonnode;

                    jsonnode = dashboard.getState();

                    // A missing state or a missing path has size 0, so it gives false.
                    mobileLayout = jsonnode != null && jsonnode.path("gridLayouts").path(layoutIndex).path("selectors").size() > 0;
                }
            }
        }

        if(layoutResult == null)
            return;

        // The loop counter serves both as the SparseArray key and as the page number, so view keys
        // are expected to run from 0 to size-1; pages whose layout failed keep their existing
        // views.
        for(int i = 0; i < pageViewsArray.size(); i++)
        {
            if(layoutResult.isPageSuccessful(i))
            {
                ViewGroup pageView = (ViewGroup)pageViewsArray.get(i);
                // The page's first child is the container that is cleared and refilled, so
                // repeated layout() calls do not stack duplicate views.
                ViewGroup pageContent = (ViewGroup)pageView.getChildAt(0);
                pageContent.removeAllViews();

                if(layoutResult == null)
                {
                    a_2.v(new IllegalStateException("Can not position widgets before successful layout"), this, "positionWidgets");
                    continue;
                }

                // position each widget
                List widgets = layoutResult.getWidgetsOnPage(i);
                Iterator it = widgets.iterator();
                while(it.hasNext())
                {
                    WidgetStyle nextStyle = (WidgetStyle)it.next();
                    // A widget that is in the layout but not in the registry, or whose createView
                    // returns null, is skipped.
                    WidgetBinding registeredWidget = widgetRegistry.findWidget(nextStyle.widgetId);
                    if(registeredWidget == null)
                        continue;
                    BaseWidgetView baseWidgetView = (BaseWidgetView)registeredWidget;
                    // Stores this page's style in the widget's extras, keyed by page number.
                    baseWidgetView.extras.put(i, nextStyle);
                    JsonNode style = nextStyle.style;
                    int rowSpan = style.path("rowspan").asInt();
                    String rh = rowHeight;
                    View widgetView = baseWidgetView.createView(context, pageContent, i, rowSpan, rh);
                    if(widgetView == null)
                        continue;
                    // A view reused from an earlier pass may still have a parent, and Android's
                    // addView throws IllegalStateException for a child that already has one.
                    ViewGroup viewParent = (ViewGroup)widgetView.getParent();
                    if(viewParent != null)
                        viewParent.removeView(widgetView);

                    // Size and position come straight from the layout JSON; a missing field reads
                    // as 0.
                    AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(nextStyle.getWidth(), nextStyle.getHeight(), nextStyle.getX(), nextStyle.getY());

                    widgetView.setLayoutParams(layoutParams);
                    // Containers get z -1 so they draw beneath their siblings; other widgets take
                    // the JSON zIndex, or 0 when it is absent.
                    if(baseWidgetView.widgetType == WidgetType2.CONTAINER)
                        widgetView.setZ(-1F);
                    else
                        widgetView.setZ(style.path("zIndex").asInt());
                    pageContent.addView(widgetView);
                    if(registeredWidget instanceof ComponentWidgetPresenter)
                    {
                        final ComponentWidgetPresenter nativeWidgetPresenter = (ComponentWidgetPresenter)registeredWidget;
                        final int width = nextStyle.getWidth();
                        final int height = nextStyle.getHeight();
                        // computeIfAbsent keeps the first layout manager created for a page, so
                        // later passes reuse it rather than build a new one with the new width and
                        // height.
                        nativeWidgetPresenter.getLayoutManagers().computeIfAbsent(i, new MappedFunction(1, new WidgetLayoutFunction(nativeWidgetPresenter, width, height, 1)));
                    }
                }
            }
        }
    }
    @Override
    public final boolean wasPageLayoutSuccessful(int index)
    {
        final LayoutResult layoutResult = this.layoutResult;
        // False before layout() has run, and for any page whose _errorCode is missing or nonzero.
        boolean successful = layoutResult != null && layoutResult.isPageSuccessful(index);
        return successful;
    }
}
