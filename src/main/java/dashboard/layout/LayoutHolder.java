package dashboard.layout;

/**
 * Holds the layout result parsed from the components in use.
 */
public final class LayoutHolder {
    public final LayoutResult result;
    public LayoutHolder(String layout) {
        // Only the parsed component result is kept; no layout infos are stored.
        this.result = new LayoutResult(layout, null);
    }
}
