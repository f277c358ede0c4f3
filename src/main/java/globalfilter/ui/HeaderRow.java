/*
 * Section title row in the filter list; its view type is always 1, and it is bound as plain text.
 */
package globalfilter.ui;

public final class HeaderRow implements FilterRow2 {
    public final String title;

    public HeaderRow(String str) {
        this.title = str;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
