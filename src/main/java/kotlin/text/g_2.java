package kotlin.text;

/** String building as the shrunk code calls it. */
public final class g_2 {
    private g_2() {
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String m(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
