/*
 * Click handler for a visualization widget's selection bar. It holds the widget, the bar and a
 * selector that picks the branch. With a non-zero selector, a click dispatches the widget's
 * interaction and then hides the bar.
 */
package app.dashboard3;

import android.view.View;

import app.selection.InteractionWidget;
import app.widget.BaseWidget;

import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;

public final class SelectionBarClickListener2 implements View.OnClickListener {
    public final int selector;
    public final BaseWidget widget;
    public final VisualizationWidgetSelectionBar selectionBar;

    public SelectionBarClickListener2(BaseWidget baseWidget, VisualizationWidgetSelectionBar visualizationWidgetSelectionBar, int i) {
        this.selector = i;
        this.widget = baseWidget;
        this.selectionBar = visualizationWidgetSelectionBar;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex;
        VisualizationWidgetSelectionBar visualizationWidgetSelectionBar = this.selectionBar;
        BaseWidget widget = this.widget;
        switch (this.selector) {
            case 0:
                defaultIndex = VisualizationWidgetSelectionBar.DEFAULT_INDEX;
                visualizationWidgetSelectionBar.getContext();
                return;
            // The widget must implement InteractionWidget, or the cast throws ClassCastException.
            // The bar is hidden only after dispatchInteraction returns, so if dispatchInteraction
            // throws, the bar stays visible.
            default:
                defaultIndex = VisualizationWidgetSelectionBar.DEFAULT_INDEX;
                ((InteractionWidget) widget).dispatchInteraction();
                visualizationWidgetSelectionBar.hide();
                return;
        }
    }
}
