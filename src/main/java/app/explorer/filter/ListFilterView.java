/*
 * Contract for a filter view that shows a list: it gives its container, list selector, item data,
 * remote search listener and items.
 */
package app.explorer.filter;

import android.view.ViewGroup;

import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem;
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView;

import java.util.List;

public interface ListFilterView {
    ViewGroup getContainer();

    ListSelectorView getListSelector();

    ExplorerFilterItem getItemData();

    SearchListener getRemoteSearchListener();

    List getItems();
}
