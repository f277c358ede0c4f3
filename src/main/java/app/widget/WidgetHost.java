/*
 * Contract for the container around a displayed widget. It binds and unbinds WidgetBinding
 * instances, controls what the container displays, takes a BaseWidgetView as data source, and
 * fetches record actions through RecordActionFetcher.
 */
package app.widget;

import com.salesforce.easdk.impl.data.VisualizationType;
import com.salesforce.easdk.impl.data.recordaction.RecordActionFetcher;

/**
 * A host container for hosting the actual analytics widget being displayed / interacted with
 */
public interface WidgetHost extends RecordActionFetcher
{
    public abstract void refresh();
    public abstract void setVisualization(VisualizationType type, boolean forceNow);
    public abstract void attachWidget(WidgetBinding widget);
    public abstract void showLoading();
    /**
     * Marker and tooltip take the same arguments: a label, a value with its denominator, and a
     * background color as text.
     */
    public abstract void showMarker(String label, int markerValue, int markerDenominator, String backgroundColor);
    public abstract void showTooltip(String label, int markerValue, int markerDenominator, String backgroundColor);
    public abstract void selectItem(String selector);
    public abstract void setLabel(String arg0, String arg1, String arg2);
    public abstract void setTitle(String title);
    public abstract void setDataSource(BaseWidgetView baseWidgetView);
    public abstract void detachWidget(WidgetBinding widgetBinding);
}
