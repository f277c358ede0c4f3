// Stand-in for the native chart library's EclairNGChartDelegate (libchartsdk can't be had): the
// calls a native chart makes back into the app while it draws.
package com.salesforce.analyticschartingfoundation;

public abstract class EclairNGChartDelegate {

    /** The chart (true) or its legend (false) scrolled to x, y, in chart units. */
    public abstract void onUpdateScrollOffset(float x, float y, boolean chartOrLegend);

    /** The chart needs the image of [request]; the app answers with EclairNGChartSkia.onTextureReady. */
    public abstract void loadTexture(ACLTextureRequest request);

    public abstract void onBeginAnimation();

    public abstract void onRenderComplete();

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }
}
