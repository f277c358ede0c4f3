/*
 * A binding for the icon and label views with nothing to bind: setVariable rejects every id,
 * onFieldChange reports no change, and the only state is a dirty flag guarded by the instance
 * lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelBindingImpl extends IconLabelBinding {
    /**
     * 0 means nothing is pending. invalidateAll sets it to 1 and executeBindings resets it, so
     * hasPendingBindings is true for any nonzero value.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362228, 1);
        sViewsWithIds.put(2131362274, 2);
    }

    public IconLabelBindingImpl(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, iconView, labelView);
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

    /**
     * The flag is written inside the lock, but requestRebind is called after leaving it, so the
     * lock is not held while the rebind is scheduled.
     */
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
