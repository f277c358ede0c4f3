/*
 * Lists the row-count variants of a flex widget, each carrying a layout resource id. Only the
 * three-or-more-rows variant reports that its button shows search text.
 */
package app.widget.list;

public enum FlexWidgetType {
    FLEX_WIDGET_ONE_ROW(2131558722),
    FLEX_WIDGET_TWO_ROWS(2131558724),
    FLEX_WIDGET_THREE_PLUS_ROWS(2131558723);

    public final int layoutResource;

    FlexWidgetType(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public final int getLayoutResource() {
        return this.layoutResource;
    }

    public final boolean buttonShowsSearchText() {
        return this == FLEX_WIDGET_THREE_PLUS_ROWS;
    }
}
