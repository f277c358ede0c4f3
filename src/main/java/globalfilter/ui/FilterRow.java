/*
 * Filter entry in the sheet list. Its view type is 0 for local filters and 2 otherwise, and that
 * type picks the holder the adapter builds.
 */
package globalfilter.ui;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

public final class FilterRow implements FilterRow2 {
    public final boolean hideValues;
    public final GlobalFilterItem item;
    public boolean checked = false;

    public FilterRow(GlobalFilterItem globalFilterItem, boolean hideValues) {
        this.item = globalFilterItem;
        this.hideValues = hideValues;
    }

    @Override
    public final int getViewType() {
        return this.item.isLocal() ? 0 : 2;
    }
}
