/*
 * Filter presenter variant that reuses FilterItemBase but always reports an empty list of selected
 * values, whatever the item or dashboard state.
 */
package globalfilter.ui;

import app.dashboard3.DashboardController;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListFilter extends FilterItemBase {
    public EmptyListFilter(GlobalFilterItem globalFilterItem, DashboardController runtime) {
        super(globalFilterItem, runtime);
    }

    @Override
    public final List getSelectedValues() {
        return CollectionsKt.emptyList();
    }
}
