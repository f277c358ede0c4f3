/*
 * Wraps one update call as a Function0 so it can run later: invoking it forwards the stored item
 * and enabled flag to the listener's onItemUpdated and returns Unit.
 */
package app.explorer.filter;

import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterItemUpdater implements Function0 {
    public final FilterItemListener listener;

    public final ExplorerFilterItem item;

    public final boolean enabled;

    public FilterItemUpdater(FilterItemListener filterItemListener, ExplorerFilterItem explorerFilterItem, boolean enabled) {
        this.listener = filterItemListener;
        this.item = explorerFilterItem;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        ExplorerFilterItem explorerFilterItem = this.item;
        boolean enabled = this.enabled;
        this.listener.onItemUpdated(explorerFilterItem, enabled);
        // Unit is returned because Function0 must yield a value; the listener's call has no
        // result.
        return Unit.INSTANCE;
    }
}
