/*
 * Supplies a view-id table and dirty-flag handling for a BaseItemBinding subclass that has no
 * variables and no observed fields. The flag is nonzero from invalidateAll until executeBindings
 * runs, and that is all hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class DashboardBinding extends BaseItemBinding {
    /**
     * Maps five view ids to slots 1 through 5 of a mapBindings result.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362562, 1);
        sViewsWithIds.put(2131361957, 2);
        sViewsWithIds.put(2131362477, 3);
        sViewsWithIds.put(2131362497, 4);
        sViewsWithIds.put(2131362820, 5);
    }

    /**
     * Only forwards its arguments; this class sets no tags and does not invalidate here.
     */
    public DashboardBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
