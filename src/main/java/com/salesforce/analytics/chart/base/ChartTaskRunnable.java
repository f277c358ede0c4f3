/*
 * Lets one Runnable class carry four BaseChartView tasks, so the view can post update, layout,
 * render or reset work to run later.
 */
package com.salesforce.analytics.chart.base;

// Runs one of the chart view's posted tasks, selected by kind.
public final class ChartTaskRunnable implements Runnable {
	public final int kind;
	public final BaseChartView runtime;

	public ChartTaskRunnable(BaseChartView v, int i) {
		this.kind = i;
		this.runtime = v;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0:
				BaseChartView.onPostedUpdate(this.runtime);
				break;
			case 1:
				BaseChartView.onPostedLayout(this.runtime);
				break;
			case 2:
				BaseChartView.onPostedRender(this.runtime);
				break;
			// Any kind other than 0, 1 or 2 runs the reset task.
			default:
				BaseChartView.onPostedReset(this.runtime);
		}

	}
}
