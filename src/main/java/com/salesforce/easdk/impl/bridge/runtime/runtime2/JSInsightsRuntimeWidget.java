/*
 * Immutable holder for a widget's name, its step name and its JSON definition. The widget type is
 * resolved once, at construction, from the definition's type text.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.widget.WidgetType2;

import com.fasterxml.jackson.databind.JsonNode;

public class JSInsightsRuntimeWidget
{
    private final String mName;
    private final String mStepName;
    private final JsonNode mWidgetDefinition;
    private final WidgetType2 mWidgetType;

    public JSInsightsRuntimeWidget(String name, JsonNode widgetDefinition, String stepName) {
        mName = name;
        mStepName = stepName;
        mWidgetDefinition = widgetDefinition;
        // With no type key, path returns a MissingNode whose asText is an empty string, and that
        // is what getWidget receives.
        mWidgetType = WidgetType2.getWidget(mWidgetDefinition.path("type").asText());
    }

    public String getName() {
        return mName;
    }

    public String getStepName() {
        return mStepName;
    }

    public JsonNode getWidgetDefinition() {
        return mWidgetDefinition;
    }

    public WidgetType2 getWidgetType() {
        return mWidgetType;
    }
}
