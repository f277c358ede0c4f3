/*
 * Maps three alignment names to Android Gravity flag values, and turns a possibly null or unknown
 * name into a constant by falling back to center instead of throwing.
 */
package app.widget;

import android.support.v4.media.session.a_2;
import android.view.Gravity;

/**
 * Mapper java enums to Android gravity values
 */
public enum AndroidGravity
{
    center(Gravity.CENTER),
    right(Gravity.END|Gravity.CENTER_VERTICAL),
    left(Gravity.START|Gravity.CENTER_VERTICAL);
    
    public final int gravity;
    
    private AndroidGravity(int gravity)
    {
        this.gravity = gravity;
    }
    
    public final int getAndroidConstant()
    {
        return gravity;
    }

    /**
     * valueOf matches the constant name exactly and case-sensitively, so null, "Center" or any
     * unknown text yields DEFAULT.
     */
    public static AndroidGravity safeValueOf(String name) {
        try {
            return (name == null) ? DEFAULT : valueOf(name);
        } catch (IllegalArgumentException err) {
            a_2.s(AndroidGravity.class, "safeValueOf", "unrecognized enum value " + err);
            return DEFAULT;
        }
    }

    private static final AndroidGravity DEFAULT = center;
}
