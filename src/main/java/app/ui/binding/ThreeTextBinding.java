/*
 * Binds an icon and two text views through TextBindingBase, with no variables or observed fields.
 * The flag word is raised to 1 by invalidateAll before requestRebind and cleared by
 * executeBindings, which changes no view. hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThreeTextBinding extends TextBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public ThreeTextBinding(final DataBindingComponent _bindingComponent, final View _root, ImageView iconImage, TextView titleText, TextView detailText) {
        // Arguments pass through in the base's order: icon, title, detail.
        super(_bindingComponent, _root, iconImage, titleText, detailText);
    }

    static {
        // Three entries, mapped to slot indices 1 to 3.
        sViewsWithIds.put(2131362525, 1);
        sViewsWithIds.put(2131362527, 2);
        sViewsWithIds.put(2131362526, 3);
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
            // Any non-zero value keeps the binding pending until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the lock before requestRebind is called.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
