// Stand-in for the native chart library's com.salesforce.analyticschartingfoundation.ACLChartType
// (libchartsdk can't be had): the chart families the app runs, each in its own script runtime.
package com.salesforce.analyticschartingfoundation;

public final class ACLChartType {

    private ACLChartType() {
    }

    /** The chart library a chart is drawn with: EclairNG charts or Pulse charts. */
    public enum Flavor {
        EclairNG,
        Pulse
    }
}
