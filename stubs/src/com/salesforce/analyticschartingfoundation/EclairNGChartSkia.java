// Stand-in for the native chart library's EclairNGChartSkia (libchartsdk can't be had): the
// renderer of one chart. It draws the scenes that the chart's script runtime builds (a serialized
// model of shapes, in chart units) on the surface it is given, keeps what it drew for accessibility,
// keeps the images it asked for, and moves the scroll offset with pan gestures.
package com.salesforce.analyticschartingfoundation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.Surface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EclairNGChartSkia {

    private final String chartId;
    private final float density;
    private final EclairNGChartDelegate delegate;
    private final List<WaveAccessibilityList.Element> drawn = new ArrayList<>();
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

    /** A scene of the chart ([model], with its [config]): its shapes are drawn; then the delegate hears of it. */
    public void setPlatformInfo(String model, String config) {
        draw(model);
        delegate.onRenderComplete();
    }

    /** A scene of the chart's legend: nothing of it is drawn here. */
    public void setLegendPlatformInfo(String model, String config) {
        delegate.onRenderComplete();
    }

    /** Draws the scene's shapes (rectangles in chart units, each with its colour and label) on the surface. */
    private void draw(String model) {
        drawn.clear();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        try {
            JSONArray shapes = new JSONObject(model).optJSONArray("shapes");
            for (int i = 0; shapes != null && i < shapes.length(); i++) {
                JSONObject shape = shapes.getJSONObject(i);
                float x = (float) (shape.getDouble("x") - scrollX) * density;
                float y = (float) (shape.getDouble("y") - scrollY) * density;
                float width = (float) shape.getDouble("width") * density;
                float height = (float) shape.getDouble("height") * density;
                paint.setColor(Color.parseColor(shape.optString("color", "#7FB5EB")));
                canvas.drawRect(x, y, x + width, y + height, paint);
                drawn.add(new WaveAccessibilityList.Element(shape.optString("label"), new JNITypes.Rect(x, y, width, height)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a chart scene: " + model, e);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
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

    /** The readable parts of what is drawn: each shape of the last scene, with its label and bounds. */
    public WaveAccessibilityList getAccessibilityElements() {
        return new WaveAccessibilityList(drawn);
    }

    /** Frees the native side: the surface and the images are let go. */
    public void delete() {
        surface = null;
        textures.clear();
        drawn.clear();
    }
}
