/*
 * Binds one title view with no variables or observed fields. The flag word is set to 1 by
 * invalidateAll before requestRebind and cleared by executeBindings, which writes nothing to the
 * title. hasPendingBindings reads it under the same lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding extends SingleTextBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public SingleTextBinding(final DataBindingComponent _bindingComponent, final View _root, final TextView titleText) {
        // The title view is passed straight to the base, which stores it as titleText.
        super(_bindingComponent, _root, titleText);
    }

    static {
        // A single entry, at slot index 1.
        sViewsWithIds.put(2131362441, 1);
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
            // True for any non-zero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind request, so pending work is already visible.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
