package android.support.v4.media.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import accounts.UserAccount;

/**
 * The app's merged helper: logging under the caller's class name, and conversions between dp and
 * pixels. Log calls take the caller (an object or a class), the method name and a message. An
 * instance is the SDK's admin settings manager (SalesforceSDKManager.getAdminSettingsManager).
 */
public final class a_2 {
    /** The add icon (material's Icons.Filled.Add), built once by the collection screen's icons. */
    public static androidx.compose.ui.graphics.vector.ImageVector a;

    private final Context context;

    private a_2() {
        this(null);
    }

    public a_2(Context context) {
        this.context = context;
    }

    /**
     * The settings an org's admin set for the app, one file per signed-in account; nothing is
     * stored until settings arrive, so every key reads as unset.
     */
    public SharedPreferences n(UserAccount account) {
        return context.getSharedPreferences("sdk_admin_settings_" + account.getOrgId() + "_" + account.getUserId(), Context.MODE_PRIVATE);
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

    /** A font size in sp to px with the context's scaled density. */
    public static float M(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** The boolean theme attribute, or the default when the theme doesn't set it. */
    public static boolean G(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** The value of a future that is done, waiting through interrupts; the caller's failure is the future's. */
    public static <V> V p(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
