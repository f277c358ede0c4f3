/*
 * Binds three text views and an icon with no variables or observed fields. invalidateAll sets
 * mDirtyFlags to 1 and calls requestRebind, executeBindings resets it to 0 without touching the
 * views, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextImageBinding extends TextRowBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public TextImageBinding(final DataBindingComponent _bindingComponent, final View _root, TextView titleText, TextView detailText, TextView valueText, ImageView iconImage) {
        // Arguments pass through in the base's order: title, detail, value, icon.
        super(_bindingComponent, _root, titleText, detailText, valueText, iconImage);
    }

    static {
        // Five entries, mapped to slot indices 1 to 5, one more than the four views passed to the
        // constructor.
        sViewsWithIds.put(2131362142, 1);
        sViewsWithIds.put(2131362517, 2);
        sViewsWithIds.put(2131362306, 3);
        sViewsWithIds.put(2131362159, 4);
        sViewsWithIds.put(2131362166, 5);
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
            // Only zero counts as idle; the 1 from invalidateAll makes this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so a concurrent hasPendingBindings sees it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
