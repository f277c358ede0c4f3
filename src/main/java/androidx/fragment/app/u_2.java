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

    /** text followed by the value's string form. */
    public static String n(String text, Object value) {
        return m(text, value);
    }

    /** text followed by the value's string form. */
    public static String D(String text, Object value) {
        return m(text, value);
    }

    /** The three values' string forms joined. */
    public static String o(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /** A builder holding text then suffix, for the caller to go on appending. */
    public static StringBuilder s(String text, String suffix) {
        return new StringBuilder(text).append(suffix);
    }

    /** Appends the four texts to builder in order. */
    public static void B(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
