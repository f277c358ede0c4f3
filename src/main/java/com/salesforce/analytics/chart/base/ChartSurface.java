/*
 * Declares a closeable drawing target for charts that renders scenes, resizes, exposes JS scene
 * processors for the chart and its legend, and reports selection changes through a registered
 * callback.
 */
package com.salesforce.analytics.chart.base;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ChartSurface extends AutoCloseable {
	JsValue getLegendSceneProcessors();

	JsValue getSceneProcessors();

	void setSelection(List<Object> selection);

	void registerSelectionChangedCallback(Function1<? super ArrayNode, Unit> callback);

	void render(Object scene);

	void resize(int width, int height);
}
