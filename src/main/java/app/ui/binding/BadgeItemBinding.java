/*
 * Binds nothing to a layout holding one image view and one text view. The caller supplies both
 * views, and IconItemBindingBase stores them. The dirty-flag methods only record that a rebind was
 * requested and clear that record again.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class BadgeItemBinding extends IconItemBindingBase {
    public long mDirtyFlags;
    /**
     * Pairs two view ids with binding slots 1 and 2, in the form ViewDataBinding.mapBindings
     * reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public BadgeItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, imageView, textView);
    }

    static {
        sViewsWithIds.put(2131361987, 1);
        sViewsWithIds.put(2131361942, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets it
            // back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
