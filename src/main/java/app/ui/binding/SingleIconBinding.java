/*
 * Binds a one-view layout through BaseItemBinding, with no variables or observed fields.
 * invalidateAll sets mDirtyFlags to 1 and calls requestRebind, executeBindings clears it without
 * changing any view, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

public final class SingleIconBinding extends BaseItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    /**
     * _bindingComponent is typed Object here, unlike the DataBindingComponent used by the other bindings.
     */
    public SingleIconBinding(final int localFieldCount, final View _root, Object _bindingComponent) {
        // Forwarded in the order received: field count, root, then component.
        super(localFieldCount, _root, _bindingComponent);
    }

    static {
        // A single entry, at slot index 1.
        sViewsWithIds.put(2131362519, 1);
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
            // Any non-zero value, such as the 1 from invalidateAll, means pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Raised under the lock before requestRebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
