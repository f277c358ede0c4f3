package util;

import android.app.Activity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's string helpers, merged by the shrinker with the hook that its activities call first
 * in onCreate.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Called by the app's activities before super.onCreate. No member of theirs is injected in this
     * build: nothing in the tree reads one.
     */
    public static void initialize(Activity activity) {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text encoded for a URL path or query value. */
    public static String encodeToUtf8(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** An id or macro made safe to put in a URL query (null gives ""). */
    public static String sanitize(String text) {
        return text == null ? "" : encodeToUtf8(text);
    }
}
