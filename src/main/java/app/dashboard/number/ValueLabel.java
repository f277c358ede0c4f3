package app.dashboard.number;

/** State of the {@link NumberWidget}. */
public final class ValueLabel {
    public final String text;

    public ValueLabel(final String text) {
        this.text = text;
    }

    /**
     * Used before any result arrives and again at the start of each result.
     */
    public static final ValueLabel EMPTY = new ValueLabel("");
}
