/*
 * Binds an icon, a divider and a label with no variables and no observed fields. The flag word is
 * raised to 1 by invalidateAll, cleared by executeBindings without touching any view, and read by
 * hasPendingBindings, each access under synchronized(this).
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextRowBinding extends ImageViewBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public ImageTextRowBinding(final DataBindingComponent _bindingComponent, final View _root, ImageView iconImage, View divider, TextView labelText) {
        // Arguments pass through in the same order the base expects: icon, divider, label.
        super(_bindingComponent, _root, iconImage, divider, labelText);
    }

    static {
        // Three entries, mapped to slot indices 1 to 3.
        sViewsWithIds.put(2131362682, 1);
        sViewsWithIds.put(2131362358, 2);
        sViewsWithIds.put(2131362681, 3);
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
            // Returns true for any non-zero value, such as the 1 left by invalidateAll before
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Raised before requestRebind, so pending work is visible as soon as the rebind is
            // requested.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
