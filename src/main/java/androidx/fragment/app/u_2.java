package androidx.fragment.app;

/**
 * The app's merged static helpers under this name (not androidx's): m joins a text and a value.
 */
public final class u_2 {

    private u_2() {
    }

    /** text followed by the value's string form. */
    public static String m(String text, Object value) {
        return text + value;
    }
}
