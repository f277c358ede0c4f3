/*
 * Binds a linear container, a label and two icons with no variables and no observed fields.
 * invalidateAll sets the flag word to 1 and calls requestRebind, and executeBindings clears it to
 * 0 without writing to any view. hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearImageBinding extends LinearRowBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public LinearImageBinding(final DataBindingComponent _bindingComponent, final View _root, LinearLayout container, TextView labelText, ImageView leftIcon, ImageView rightIcon) {
        // Arguments pass straight through in the base's order: container, label, left icon, right
        // icon.
        super(_bindingComponent, _root, container, labelText, leftIcon, rightIcon);
    }

    static {
        // Three entries, mapped to slot indices 1 to 3.
        sViewsWithIds.put(2131362648, 1);
        sViewsWithIds.put(2131362788, 2);
        sViewsWithIds.put(2131362390, 3);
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
            // Read inside the lock, the same lock used by executeBindings and invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
