/*
 * Declares the contract for controlling a chart: setup with flavor, size and callbacks, updates
 * from the renderer, tooltip display and reset.
 */
package com.salesforce.analytics.chart.base;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.salesforce.analyticschartingfoundation.ACLChartType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ChartController {
	/**
	 * Each update carries a JS value and a flag for animating the change.
	 */
	void onRendererUpdate(String id, String state, JsValue data, boolean animated);

	void reset();

	void hideTooltip();

	void showTooltip(String text);

	void initialize(ACLChartType.Flavor flavor, int width, int height, Function0<Unit> createTooltip, Function1<? super ArrayNode, Unit> onSelectionChanged, Function0<Unit> createNativeChart, boolean interactive);
}
