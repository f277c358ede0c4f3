// Stand-in for the native chart library's ACLDeviceInfo (libchartsdk can't be had): the screen
// density, font scale and animation speed a chart is drawn for.
package com.salesforce.analyticschartingfoundation;

public class ACLDeviceInfo {

    private float density = 1f;
    private float fontScaleFactor = 1f;
    private float animatorDurationScale = 1f;

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getFontScaleFactor() {
        return fontScaleFactor;
    }

    public void setFontScaleFactor(float fontScaleFactor) {
        this.fontScaleFactor = fontScaleFactor;
    }

    public float getAnimatorDurationScale() {
        return animatorDurationScale;
    }

    public void setAnimatorDurationScale(float animatorDurationScale) {
        this.animatorDurationScale = animatorDurationScale;
    }

    /** Frees the native side; nothing is held here. */
    public void delete() {
    }
}
