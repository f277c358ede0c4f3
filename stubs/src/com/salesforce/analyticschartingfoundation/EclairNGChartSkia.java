// Stand-in for the native chart library's EclairNGChartSkia (libchartsdk can't be had): the
// renderer of one chart. It keeps the surface it draws on, the scenes the script runtime hands it
// (as platform info, by renderer name), the images it asked for, and the scroll offset that pan
// gestures move; it draws nothing itself.
package com.salesforce.analyticschartingfoundation;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EclairNGChartSkia {

    private final String chartId;
    private final float density;
    private final EclairNGChartDelegate delegate;
    private final Map<String, String> platformInfo = new HashMap<>();
    private final Map<String, String> legendPlatformInfo = new HashMap<>();
    private final Map<String, Bitmap> textures = new HashMap<>();
    private Surface surface;
    private int surfaceWidth;
    private int surfaceHeight;
    private float scrollX;
    private float scrollY;
    private float panStartX;
    private float panStartY;

    public EclairNGChartSkia(String chartId, ACLDeviceInfo deviceInfo, EclairNGChartDelegate delegate) {
        this.chartId = chartId;
        this.density = deviceInfo.getDensity();
        this.delegate = delegate;
    }

    public String getChartId() {
        return chartId;
    }

    /** The surface the chart is drawn on, at its size in pixels; null when it went away. */
    public void setSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public boolean hasValidSurface() {
        return surface != null && surface.isValid() && surfaceWidth > 0 && surfaceHeight > 0;
    }

    /** A scene of the chart, under the renderer's name; once drawn, the delegate hears of it. */
    public void setPlatformInfo(String name, String value) {
        platformInfo.put(name, value);
        delegate.onRenderComplete();
    }

    public void setLegendPlatformInfo(String name, String value) {
        legendPlatformInfo.put(name, value);
        delegate.onRenderComplete();
    }

    public String getPlatformInfo(String name) {
        return platformInfo.get(name);
    }

    public String getLegendPlatformInfo(String name) {
        return legendPlatformInfo.get(name);
    }

    /** The image that [request] asked for, kept under the request's key. */
    public void onTextureReady(Bitmap bitmap, ACLTextureRequest request) {
        textures.put(request.getHashKey(), bitmap);
    }

    public Bitmap getTexture(String hashKey) {
        return textures.get(hashKey);
    }

    public void handleOnDownGesture(float x, float y) {
        panStartX = scrollX;
        panStartY = scrollY;
    }

    /** A drag scrolls the chart by its translation, in chart units, from where it went down. */
    public void handlePanGesture(ACLGesture gesture) {
        if (!(gesture instanceof ACLGesture.PanGesture)) {
            return;
        }
        CPoint translation = ((ACLGesture.PanGesture) gesture).getTranslation();
        scrollX = Math.max(0f, panStartX - translation.getX() / density);
        scrollY = Math.max(0f, panStartY - translation.getY() / density);
        delegate.onUpdateScrollOffset(scrollX, scrollY, true);
    }

    /** A point of the view, in pixels, as a point of the chart, in chart units. */
    public CPoint getTranslatedLocation(float x, float y) {
        return new CPoint(x / density + scrollX, y / density + scrollY);
    }

    /** The readable parts of what is drawn: nothing is drawn here, so there are none. */
    public WaveAccessibilityList getAccessibilityElements() {
        List<WaveAccessibilityList.Element> elements = new ArrayList<>();
        return new WaveAccessibilityList(elements);
    }

    /** Frees the native side: the surface and the images are let go. */
    public void delete() {
        surface = null;
        textures.clear();
        platformInfo.clear();
        legendPlatformInfo.clear();
    }
}
