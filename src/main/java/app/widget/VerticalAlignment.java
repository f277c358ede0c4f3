package app.widget;

/**
 * Enum describing vertical alignment options
 *
 */
public enum VerticalAlignment {
    /**
     * TileStyle matches these names case-insensitively against alignmentY and falls back to TOP.
     */
    TOP,
    CENTER,
    BOTTOM;
}
