/*
 * Binds a divider, a list container and a RecyclerView with no variables or observed fields. Its
 * flag word is set to 1 by invalidateAll before requestRebind and reset to 0 by executeBindings,
 * which writes nothing to the views. hasPendingBindings returns whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends RecyclerBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public RecyclerListBinding(final DataBindingComponent _bindingComponent, final View _root, View divider, LinearLayout list_container, RecyclerView recyclerView) {
        // Arguments are forwarded in the base's order: divider, list container, RecyclerView.
        super(_bindingComponent, _root, divider, list_container, recyclerView);
    }

    static {
        // Three entries, mapped to slot indices 1 to 3.
        sViewsWithIds.put(2131362082, 1);
        sViewsWithIds.put(2131362341, 2);
        sViewsWithIds.put(2131362442, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means idle; the 1 written by invalidateAll makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is written under the lock before requestRebind is called.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
