/*
 * Binds a single edit field with no variables or observed fields. mDirtyFlags is its only state:
 * invalidateAll sets it to 1 before requesting a rebind, and executeBindings clears it without
 * writing to the field.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

public final class FilterEditBinding extends EditTextBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public FilterEditBinding(final DataBindingComponent _bindingComponent, final View _root, EditText edit) {
        super(_bindingComponent, _root, edit);
    }

    static {
        // Only one entry, at slot index 1.
        sViewsWithIds.put(2131362015, 1);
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
            // Zero means no work; any other value, including the 1 from invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
