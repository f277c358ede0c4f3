package androidx.fragment.app;

/**
 * The app's merged static helpers under this name (not androidx's): m joins a text and a value, k the
 * same with the value first in the call.
 */
public final class u_2 {

    private u_2() {
    }

    /** text followed by the value's string form. */
    public static String m(String text, Object value) {
        return text + value;
    }

    /** text followed by the value's string form. */
    public static String k(Object value, String text) {
        return text + value;
    }
}
