package com.salesforce.analytics.chart.base;

import app.scripting.JsValue;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Extends AutoCloseable, so whoever creates a surface is responsible for closing it.
 */
public interface ChartSurface extends AutoCloseable {
	JsValue getLegendSceneProcessors();

	JsValue getSceneProcessors();

	void setSelection(List selection);

	void registerSelectionChangedCallback(Function1 callback);

	void render(Object scene);

	void resize(int width, int height);
}
