/*
 * A toolbar binding with no variables or observed fields. Its only binding state is a dirty flag,
 * used under the instance lock: invalidateAll sets it to 1, executeBindings resets it, and
 * hasPendingBindings tests it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBindingImpl extends ToolbarBinding2 {
    public long dirtyFlags;
    /**
     * Two view ids map to binding indexes 1 and 2; index 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362759, 1);
        sViewsWithIds.put(2131362016, 2);
    }

    /**
     * Does not invalidate, so a new instance has no pending bindings.
     */
    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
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
