/*
 * Holds the integer resource IDs for the chart's offset dimension, its surface and tooltip views
 * and its layout, set in static initializers and read by the view binding.
 */
package com.salesforce.analytics.chart.eclairng;

public final class ChartResources {
	private ChartResources() {
	}

	public static final class dimen {
		public static int chart_overlay_offset;

		static {
			chart_overlay_offset = 2131165321;
		}

		private dimen() {
		}
	}

	public static final class id {
		public static int surface;
		public static int tooltip;

		static {
			surface = 2131362677;
			tooltip = 2131362765;
		}

		private id() {
		}
	}

	public static final class layout {
		public static int chart_view;

		static {
			chart_view = 2131558446;
		}

		private layout() {
		}
	}
}
