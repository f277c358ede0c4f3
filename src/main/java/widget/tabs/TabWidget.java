/*
 * Runtime selection widget shown as one TabBar per page, configured from a definition whose
 * optional selectedTab entry sets the selected tab style. Each result recomputes the dimension
 * values and which of them are marked selected, and each change to definition or results clears
 * the cached result.
 */
package widget.tabs;

import A7.d_2;

import app.dashboard3.WidgetHost;

import app.widget.RuntimeSelectionWidget;
import app.widget.TileStyle;
import app.widget.WidgetType2;
import app.widget.WidgetView;

import com.salesforce.easdk.R;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;

import java.util.List;

public final class TabWidget extends RuntimeSelectionWidget {
    public TileStyle selectedTab;

    @Override
    public final void setDefinition(RuntimeWidgetDefinition definition) {
        super.setDefinition(definition);
        JsonNode values = definition.getValues();

        // Without a selectedTab entry the style stays a default TileStyle rather than null.
        TileStyle selectedTab = new TileStyle();
        if (values.has("selectedTab"))
            selectedTab.applyJson(values.get("selectedTab"));

        this.selectedTab = selectedTab;
        this.cachedResult.set(null);
    }

    @Override
    public final int getErrorIcon() {
        return R.drawable.tab_style_group;
    }

    @Override
    public final WidgetView createWidgetView(Context context, ViewGroup view, int pageId, int index, String label) {
        SparseArray<WidgetView> widgetViews = super.widgetViews;

        if (widgetViews.get(pageId) == null)
            widgetViews.put(pageId, new TabBar(context, this, index, label));

        return (TabBar) widgetViews.get(pageId);
    }

    @Override
    public final synchronized void onResult(final JSRuntimeWidgetPublisher publisher, final JSRuntimeResultMessage result) {
        List values = fetchDimensionColumns();
        dimensionValues.set(values);
        markedValues.set(markSelected(values, selectedValues));
        this.cachedResult.set(null);
    }

    @Override
    public final boolean isEmpty() {
        return ((List) dimensionValues.get()).isEmpty();
    }

    @Override
    public final void reset() {
        // Runs the same action on every widget view created so far
        d_2 functor = new d_2(this, 28);
        SparseArray widgetViews = super.widgetViews;

        // Null entries are skipped, and the action runs in the sparse array's ascending key order.
        for (int i = 0, size = widgetViews.size(); i < size; ++i) {
            WidgetView view = (WidgetView) widgetViews.valueAt(i);
            if (view != null)
                functor.g(view);
        }
    }

    public TabWidget(String id, RuntimeWidgetDefinition definition, MetadataBundle metadata, WidgetHost host, WidgetType2 type) {
        super(id, definition, metadata, host, type);
    }
}
