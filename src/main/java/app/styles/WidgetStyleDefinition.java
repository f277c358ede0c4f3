package app.styles;

/** A widget page's style, as far as its table layout reads it: the border width in dp. */
public class WidgetStyleDefinition {
    private final int borderWidth;

    public WidgetStyleDefinition(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderWidth() {
        return borderWidth;
    }
}
