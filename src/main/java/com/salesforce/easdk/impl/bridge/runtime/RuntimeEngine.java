/*
 * Declares the runtime calls callers rely on: a step adapter per step and widget, the mobile
 * dashboard, per-field date versions, widget metadata, and a JSON runtime state that can include
 * selections and defaults for a page.
 */
package com.salesforce.easdk.impl.bridge.runtime;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDashboard;

public interface RuntimeEngine {
   RuntimeStepAdapter createRuntimeStepAdapter(String stepName, String widgetName);

   JSRuntimeMobileDashboard getMobileDashboard();

   JsValue getDateVersion(String fieldName);

   JsonNode getRuntimeState(boolean includeSelections, boolean includeDefaults, String pageName);

   JsValue getWidgetMetadata(String widgetName, String pageName);

   boolean isNewDateVersion(String fieldName);
}
