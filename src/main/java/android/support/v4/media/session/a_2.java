package android.support.v4.media.session;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

/**
 * The app's merged helper: logging under the caller's class name, and conversions between dp and
 * pixels. Log calls take the caller (an object or a class), the method name and a message.
 */
public final class a_2 {
    private a_2() {
    }

    private static String tag(Object caller) {
        if (caller == null) {
            return "EaSdk";
        }
        Class<?> type = caller instanceof Class ? (Class<?>) caller : caller.getClass();
        String name = type.getSimpleName();
        return name.isEmpty() ? type.getName() : name;
    }

    private static String text(String method, String message) {
        return method + ": " + message;
    }

    /** Debug. */
    public static void u(Object caller, String method, String message) {
        Log.d(tag(caller), text(method, message));
    }

    /** Information. */
    public static void s(Object caller, String method, String message) {
        Log.i(tag(caller), text(method, message));
    }

    /** Warning. */
    public static void w(Object caller, String method, String message) {
        Log.w(tag(caller), text(method, message));
    }

    /** Error, with its cause when there is one. */
    public static void t(Object caller, String method, String message, Throwable cause) {
        Log.e(tag(caller), text(method, message), cause);
    }

    /** Error that the user's action ran into, with its cause when there is one. */
    public static void x(Object caller, String method, String message, Throwable cause) {
        Log.e(tag(caller), text(method, message), cause);
    }

    /** An exception caught in the caller's method. */
    public static void v(Throwable error, Object caller, String method) {
        Log.e(tag(caller), text(method, String.valueOf(error.getMessage())), error);
    }

    /** dp to px with the context's density. */
    public static float h(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** dp to whole px with the context's density. */
    public static int i(Context context, int dp) {
        return Math.round(h(context, dp));
    }

    /** dp to whole px with the system's density. */
    public static int j(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** px to whole dp with the context's density. */
    public static int B(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /** px to whole dp with the context's density. */
    public static int A(int px, Context context) {
        return B(context, px);
    }

    /** px to dp with the system's density. */
    public static float C(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** px to whole dp with the system's density. */
    public static int D(int px) {
        return Math.round(C(px));
    }
}
