/*
 * Static pass-through wrappers around platform window-insets and process-exit APIs, each calling
 * the matching constructor or method unchanged. These platform APIs first appear in API level 30,
 * so callers must check the SDK level before using them.
 */
package compat.insets;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.util.List;

public abstract class WindowInsetsCompatHelper {
    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and maximum 0 ask for every recorded exit of the caller's own
        // package. The raw List holds ApplicationExitInfo entries.
        return activityManager.getHistoricalProcessExitReasons((String) null, 0, 0);
    }

    public static void noOp() {
    }
}
