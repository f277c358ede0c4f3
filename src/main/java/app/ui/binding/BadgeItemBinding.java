package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds no data. Only the dirty flags change, and P returns false for any id.
 */
public final class BadgeItemBinding extends IconItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * mDirtyFlags starts at 0 here because this constructor does not set it.
     */
    public BadgeItemBinding(I1.c_2 dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, imageView, textView);
    }

    static {
        // Only slots 1 and 2 are mapped.
        sViewsWithIds.put(2131361987, 1);
        sViewsWithIds.put(2131361942, 2);
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        R();
    }

    @Override
    public final boolean P(int i, Object obj) {
        return false;
    }
}
