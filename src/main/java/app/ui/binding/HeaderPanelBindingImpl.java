/*
 * A BaseItemBinding that binds no variables and watches no fields, so its only state is one dirty
 * flag. invalidateAll raises the flag and then requests a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class HeaderPanelBindingImpl extends BaseItemBinding {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362759, 1);
        sViewsWithIds.put(2131362392, 2);
    }

    /**
     * Forwards the int, the root and the bindings object to BaseItemBinding unchanged. It never
     * calls invalidateAll, so dirtyFlags is still 0 after construction.
     */
    public HeaderPanelBindingImpl(int i, View root, Object bindings) {
        super(i, root, bindings);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
