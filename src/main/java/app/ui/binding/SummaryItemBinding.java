/*
 * Binds nothing to a layout with two images and three texts, which AbstractTextImageBinding keeps.
 * invalidateAll raises the dirty flag and requests a pass. The pass only clears the flag, and
 * hasPendingBindings reports the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SummaryItemBinding extends AbstractTextImageBinding {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps five view ids to binding slots 1 through 5.
        sViewsWithIds.put(2131362243, 1);
        sViewsWithIds.put(2131362737, 2);
        sViewsWithIds.put(2131362738, 3);
        sViewsWithIds.put(2131362734, 4);
        sViewsWithIds.put(2131361954, 5);
    }

    public SummaryItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, imageView, imageView2, textView, textView2, textView3);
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
            // Any nonzero value counts as pending in hasPendingBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns false for every id; no variable is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
