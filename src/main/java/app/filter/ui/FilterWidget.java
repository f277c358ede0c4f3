/*
 * Dashboard widget that shows global filter items in a grid. setDefinition copies style and layout
 * options from the definition JSON into the shared FilterItemStyle and into fields. The widget
 * listens on the analytics event bus from construction until onShown. Each GlobalFilterSet event
 * stores the new items and calls reset, which reapplies the background of every cached
 * FilterGridView and posts a TaskRunnable for it on the handler. createWidgetView keeps one
 * FilterGridView per render mode.
 */
package app.filter.ui;

import sdk.bootstrap.AnalyticsSdk;

import app.lens.actions.TaskRunnable;

import app.widget.BaseWidgetView;
import app.widget.TileStyle;
import app.widget.WidgetType2;

import app.dashboard3.WidgetHost;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.dashboard.filter.GlobalFilterSet;

public final class FilterWidget extends BaseWidgetView {

    /**
     * The reference is final, but setDefinition overwrites the object's fields in place.
     */
    public final FilterItemStyle style;
    public int itemsPerRow;
    public String titleText = "";
    public List items;



    public FilterWidget(String id, RuntimeWidgetDefinition definition, MetadataBundle metadata, WidgetHost internalWidgetHost, WidgetType2 state, FilterItemStyle style) {
        super(id, definition, metadata, internalWidgetHost, state);
        this.style = style;
        // Registering lets onEvent receive GlobalFilterSet events; this lasts until onShown
        // unregisters.
        AnalyticsSdk.getAnalytics().register(this);
    }

    @Override
    public final void setDefinition(RuntimeWidgetDefinition definition) {
        JsonNode value = definition.getValues();
        FilterItemStyle style = this.style;
        // path returns a missing node rather than null when a key is absent. The reads below
        // therefore give defaults such as 0, "" or false instead of throwing.
        JsonNode filterItemOptions = value.path("filterItemOptions");
        JsonNode filtersNode;
        int borderRadiusPixels;

        // Read style options from the provided JSON definition
        style.backgroundColor = TileStyle.readString("backgroundColor", filterItemOptions, style.backgroundColor);
        style.borderColor = TileStyle.readString("borderColor", filterItemOptions, style.borderColor);

        // A missing borderRadius reads as 0. The number passes through a_2.h with the app context
        // before it is stored.
        borderRadiusPixels = filterItemOptions.path("borderRadius").asInt();
        style.borderRadius = (int) android.support.v4.media.session.a_2.h(AnalyticsSdk.getContext2(), borderRadiusPixels);

        style.borderWidth = filterItemOptions.path("borderWidth").asInt();
        // A missing, zero or negative borderWidth becomes 1 before the same a_2.h step used for
        // the radius.
        if (style.borderWidth <= 0) {
            // Default borderWidth
            style.borderWidth = 1;
        }
        borderRadiusPixels = style.borderWidth;
        style.borderWidth = (int) android.support.v4.media.session.a_2.h(AnalyticsSdk.getContext2(), borderRadiusPixels);

        style.propertyColor = TileStyle.readString("propertyColor", filterItemOptions, style.propertyColor);
        style.valueColor = TileStyle.readString("valueColor", filterItemOptions, style.valueColor);

        // Read title style options if present
        if (value.has("title")) {
            JsonNode titleNode = value.path("title");
            style.separatorColor = TileStyle.readString("separatorColor", titleNode, style.separatorColor);
            if (titleNode.has("text")) {
                JsonNode textNode = titleNode.path("text");
                style.titleColor = TileStyle.readString("color", textNode, style.titleColor);
                // A missing fontSize reads as 0 and a missing align as an empty string.
                style.titleFontSize = textNode.path("fontSize").asInt();
                style.titleAlign = textNode.path("align").asText();
            }
        }

        // Handle showAllFilters and filters field
        style.showAllFilters = value.path("showAllFilters").asBoolean();
        filtersNode = value.path("filters");
        JsonNode field = filtersNode.path(0).path("field");
        // Only the first filter's field is used, and only when not showing all filters; otherwise
        // filterField keeps its previous value.
        if (!style.showAllFilters && !field.isMissingNode()) {
            style.filterField = field.asText();
        }

        // Handle title text and other display options
        if (value.get("itemsPerRow") != null) {
            this.itemsPerRow = value.path("itemsPerRow").asInt();
        titleText = value.path("title").path("text").path("label").asText("");
            // A title that is absent or not marked visible clears the text, so a label with
            // visible false yields "".
            if (!value.path("title").path("visible").asBoolean()) {
            this.titleText = "";
            }
        }
    }






    @Override
    public final app.widget.WidgetView createWidgetView(Context context, ViewGroup parent, int renderMode, int margin, String requestId) {
        SparseArray widgetViews = getWidgetViews();

        // Views are cached per renderMode, so repeated calls for the same mode return the same
        // instance.
        FilterGridView filterGridView = (FilterGridView) widgetViews.get(renderMode);

        if (filterGridView == null) {
            filterGridView = new FilterGridView(context, this);
            widgetViews.put(renderMode, filterGridView);
        }
        return filterGridView;
    }

    @Override
    public final void reset() {
        SparseArray widgetViews = getWidgetViews();

        for (int i = 0, size = widgetViews.size(); i < size; ++i) {
            FilterGridView filterGridView = (FilterGridView) widgetViews.valueAt(i);
            // Null slots in the cache are skipped.
            if (filterGridView != null) {
                applyBackground(filterGridView);
                // The task is posted to the handler rather than run inline, so it runs after the
                // current message finishes.
                getHandler().post(new TaskRunnable(22, this, filterGridView));
            }
        }
    }

    /**
     * Events arrive on the main thread, so items is replaced and reset runs there.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(GlobalFilterSet globalFilterSet) {
        items = globalFilterSet.globalFilterItems;
        reset();
    }

    @Override
    public final void onShown() {
        super.onShown();
        // From here on GlobalFilterSet events no longer reach this widget, so later filter changes
        // do not update items.
        AnalyticsSdk.getAnalytics().unregister(this);
    }
}
