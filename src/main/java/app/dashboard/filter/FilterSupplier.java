/*
 * Supplies one of two values about a GlobalFilterSet's filter items through the no-argument Kotlin
 * function interface, with kind choosing which. Kind 0 builds a list of the owner's external items
 * whose isHidden is false; any other kind answers whether the owner has filter items at all.
 */
package app.dashboard.filter;

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FilterSupplier implements Function0 {
    public final int kind;
    public final GlobalFilterSet owner;

    public FilterSupplier(GlobalFilterSet owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // kind 0 yields the visible external filter items; otherwise whether any filter items exist
    @Override
    public final Object invoke() {
        boolean hasItems = true;
        switch (this.kind) {
            case 0:
                // Each call rebuilds the list, so changes to the external items show up on the
                // next invoke.
                Iterable externalItems = this.owner.externalGlobalFilterItems;
                ArrayList visibleItems = new ArrayList();
                for (Object item : externalItems) {
                    if (!((GlobalFilterItem) item).isHidden()) {
                        visibleItems.add(item);
                    }
                }
                return visibleItems;
            default:
                // A non-empty globalFilterItems answers true at once, without reading
                // combinedFilterItems; otherwise the combined list decides.
                if (!this.owner.globalFilterItems.isEmpty()) {
                    return true;
                }
                List list = (List) this.owner.combinedFilterItems.getValue();
                if (list.isEmpty()) {
                    hasItems = false;
                }
                return hasItems;
        }
    }
}
