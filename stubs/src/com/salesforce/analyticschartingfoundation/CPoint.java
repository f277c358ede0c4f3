// Stand-in for the native chart library's CPoint (libchartsdk can't be had): a point in view pixels.
package com.salesforce.analyticschartingfoundation;

public class CPoint {

    private final float x;
    private final float y;

    public CPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }
}
