/*
 * Wraps three static EclairNGJsChart factories behind one Function0 type; the kind fixed at
 * construction decides which factory runs on each invoke.
 */
package com.salesforce.analytics.chart.eclairng;

import kotlin.jvm.functions.Function0;

// Lazily supplies one of the JS chart's values, selected by kind.
public final class EclairNGChartSupplier implements Function0 {
	public final int kind;
	public final EclairNGJsChart runtime;

	public EclairNGChartSupplier(EclairNGJsChart v, int i) {
		this.kind = i;
		this.runtime = v;
	}

	@Override
	public final Object invoke() {
		Object v;
		switch(this.kind) {
			case 0:
				v = EclairNGJsChart.createChartHandle(this.runtime);
				break;
			case 1:
				v = EclairNGJsChart.createSceneProcessors(this.runtime);
				break;
			// Every kind above 1 yields the legend scene processors.
			default:
				v = EclairNGJsChart.createLegendSceneProcessors(this.runtime);
		}

		return v;
	}
}
