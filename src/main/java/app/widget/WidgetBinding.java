/*
 * Contract through which a widget receives its definition, JSON, publisher, step adapter and
 * selected values by setters, and is told when it is shown or hidden. In return it reports its
 * selected value as a string and whether it is empty, and it can be reset.
 */
package app.widget;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues;

public interface WidgetBinding
{
    public abstract void setDefinition(RuntimeWidgetDefinition widgetDefinition);

    public abstract void bindJson(JsonNode json);

    public abstract void setPublisher(JSRuntimeWidgetPublisher iWidgetPublisher);

    public abstract String getSelectedValue();

    public abstract boolean isEmpty();

    public abstract void reset();

    public abstract void setStepAdapter(RuntimeStepAdapter stepAdapter);

    public abstract void setSelectedValues(WaveSelectedValues wSelectedValues);

    public abstract void onShown();

    public abstract void onHidden();
    
}
