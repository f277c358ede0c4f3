/*
 * Callback receiving a filter item when it is updated, with an enabled flag, or removed.
 */
package app.explorer.filter;

import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem;

public interface FilterItemListener {
    void onItemUpdated(ExplorerFilterItem item, boolean enabled);

    void onItemRemoved(ExplorerFilterItem item);
}
