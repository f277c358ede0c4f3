/*
 * A recycler and flipper binding whose only binding state is a dirty flag guarded by the instance
 * lock. invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFlipperBindingImpl extends RecyclerFlipperBinding {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361977, 1);
        sViewsWithIds.put(2131361949, 2);
    }

    /**
     * Does not call invalidateAll, so a new instance reports no pending bindings until one is
     * requested.
     */
    public RecyclerFlipperBindingImpl(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, ViewFlipper flipper) {
        super(bindingComponent, root, recyclerView, flipper);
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

    /**
     * Returns false for every id, meaning no variable is accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
