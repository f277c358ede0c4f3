/*
 * Bundles the inputs for measuring text: direction, font, style and measurer. The font merged for
 * the direction is resolved once in the constructor. Both measured sizes start as NaN until
 * something assigns them.
 */
package text.metrics;

import fonts.FontFamily;

import app.work.StringListProvider;

import measure.TextMeasurer;

import layout.LayoutDirection;
import layout.TextStyle;

public final class TextLayoutState {
    public static TextLayoutState sharedInstance;
    public final LayoutDirection layoutDirection;
    public final FontFamily fontFamily;
    public final TextStyle textStyle;
    public final TextMeasurer textMeasurer;
    public float measuredHeight;
    public float measuredWidth;

    public final FontFamily mergedFont;


    public TextLayoutState(LayoutDirection layoutDirection, FontFamily fontFamily, TextStyle textStyle, TextMeasurer textMeasurer) {
        this.layoutDirection = layoutDirection;
        this.fontFamily = fontFamily;
        this.textStyle = textStyle;
        this.textMeasurer = textMeasurer;
        this.mergedFont = StringListProvider.resolve(fontFamily, layoutDirection);
        // NaN never compares equal to anything, so a check for an unset size must use Float.isNaN.
        this.measuredWidth = Float.NaN;
        this.measuredHeight = Float.NaN;
    }
}
