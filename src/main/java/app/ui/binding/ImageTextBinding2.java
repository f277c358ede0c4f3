/*
 * Binds two images and two text views with no variables or observed fields. invalidateAll sets
 * mDirtyFlags to 1 and calls requestRebind, executeBindings resets it to 0 without writing to the
 * views, and hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding2 extends ThumbnailRowBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    public ImageTextBinding2(final DataBindingComponent _bindingComponent, final View _root, ImageView right_image, ImageView left_image, TextView top_text, TextView bottom_text) {
        // right_image lands in the base's leftImage field and left_image in rightImage, because
        // the base constructor takes leftImage first.
        super(_bindingComponent, _root, right_image, left_image, top_text, bottom_text);
    }

    static {
        // Four entries, mapped to slot indices 1 to 4.
        sViewsWithIds.put(2131362243, 1);
        sViewsWithIds.put(2131362737, 2);
        sViewsWithIds.put(2131362738, 3);
        sViewsWithIds.put(2131361954, 4);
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
            // Only a non-zero flag word counts as pending; the value itself is not inspected.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so a concurrent hasPendingBindings sees
            // true.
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
