// Stand-in for the native chart library's SkiaTextUtil (libchartsdk can't be had): text measured
// the way a chart draws it, here with Android's Paint at the size asked for (in the chart's units).
package com.salesforce.analyticschartingfoundation;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class SkiaTextUtil {

    private static final String ELLIPSIS = "\u2026";

    private SkiaTextUtil() {
    }

    /** A measured width and height in pixels. */
    public static final class TextSize {
        private final float width;
        private final float height;

        public TextSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }

    /** [size] as the user's font scale setting enlarges or shrinks it. */
    public static float getRealFontSize(float size) {
        return size * Resources.getSystem().getConfiguration().fontScale;
    }

    public static TextSize getTextSize(String text, float size, boolean bold) {
        Paint paint = paint(size, bold);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new TextSize(paint.measureText(text), metrics.descent - metrics.ascent);
    }

    /** [text] cut to fit [maxWidth], with an ellipsis where it was cut. */
    public static String getTruncatedText(String text, float maxWidth, float size, boolean bold) {
        Paint paint = paint(size, bold);
        if (paint.measureText(text) <= maxWidth) {
            return text;
        }
        float room = maxWidth - paint.measureText(ELLIPSIS);
        if (room <= 0) {
            return "";
        }
        int count = paint.breakText(text, true, room, null);
        return text.substring(0, count) + ELLIPSIS;
    }

    private static Paint paint(float size, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return paint;
    }
}
