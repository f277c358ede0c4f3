/*
 * Wraps a Context in a ThemedContext when the view attributes name a theme overlay the context
 * does not already carry, then applies any theme attribute on top. Otherwise it returns the
 * context unchanged.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themewrap.ThemedContext;

public abstract class ThemeContextHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969762};
    public static final int[] overlayAttrs = {2130969366};

    public static Context wrapContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = baseContext;
        // Only the overlay attribute is read here, honoring the default style attribute and
        // resource. A result of 0 means no overlay is set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeResourceId = 0;
        int overlayResourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        int sameOverlay = 1;
        boolean isThemedContext = context instanceof ThemedContext;
        // sameOverlay stays 1 only when the context is already a ThemedContext built with this
        // same overlay id, which keeps nested views from wrapping it a second time.
        if (!(!isThemedContext ? false : ((ThemedContext) context).themeResource == overlayResourceId)) {
            sameOverlay = 0;
        }
        // Wrap only when an overlay is set and the context does not already carry it
        if (overlayResourceId == 0 || sameOverlay != 0) {
            return context;
        }
        ThemedContext themedContext = new ThemedContext(context, overlayResourceId);
        // The theme lookup uses no default style, and android:theme wins when set. For example,
        // android:theme 0 with the second attribute non-zero picks the second attribute.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int android_theme = themeArray.getResourceId(0, 0);
        int app_theme = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        if (android_theme != 0) {
            themeResourceId = android_theme;
        } else {
            themeResourceId = app_theme;
        }
        if (themeResourceId != 0) {
            // applyStyle with force true lets the theme's values replace those the overlay already
            // set.
            themedContext.getTheme().applyStyle(themeResourceId, true);
        }
        return themedContext;
    }
}
