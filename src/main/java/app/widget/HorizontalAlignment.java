package app.widget;

/**
 * Enum describing horizontal alignment options
 *
 */
public enum HorizontalAlignment {
    /**
     * TileStyle matches these names case-insensitively against alignmentX and falls back to LEFT.
     */
    LEFT,
    CENTER,
    RIGHT;
}
