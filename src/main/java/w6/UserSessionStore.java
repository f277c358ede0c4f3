package w6;

import android.content.Context;

/**
 * The signed-in user's session values, kept in the "UserSession" preferences. Logout clears them;
 * an upgrade from an older version resets them.
 */
public final class UserSessionStore {

    private UserSessionStore() {
    }

    public static void reset(Context context) {
        clear(context);
    }

    public static void clear(Context context) {
        context.getSharedPreferences("UserSession", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
