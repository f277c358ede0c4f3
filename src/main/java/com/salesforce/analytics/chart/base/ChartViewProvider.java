package com.salesforce.analytics.chart.base;

import android.view.View;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;

import kotlin.jvm.functions.Function0;

// Supplies the tooltip view, the chart registration or the native delegate, selected by kind.
public final class ChartViewProvider implements Function0 {
	public final int kind;
	public final EclairNGChartView runtime;

	public ChartViewProvider(EclairNGChartView v, int i) {
		this.kind = i;
		this.runtime = v;
	}

	@Override
	public final Object invoke() {
		Object result;
		// Any kind other than 0 or 1 yields the native chart delegate.
		switch(this.kind) {
			case 0:
				View tooltip = this.runtime.createTooltipView();
				// The tooltip starts hidden and takes no layout space.
				tooltip.setVisibility(View.GONE);
				result = tooltip;
				break;
			case 1:
				result = this.runtime.registerChart();
				break;
			default:
				result = this.runtime.createNativeChartDelegate();
		}

		return result;
	}
}
