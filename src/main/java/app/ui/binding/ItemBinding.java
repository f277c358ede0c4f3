package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds nothing; views come from the caller, G only clears the flags and P rejects every id.
 */
public final class ItemBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0, so J is false until L sets it to 1.
     */
    public long dirtyFlags;

    static {
        // Keys map to values 1-3.
        sViewsWithIds.put(2131362120, 1);
        sViewsWithIds.put(2131362122, 2);
        sViewsWithIds.put(2131362119, 3);
    }

    public ItemBinding(I1.c_2 bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, iconView, titleView, subtitleView);
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        R();
    }

    @Override
    public final boolean P(int variableId, Object variable) {
        return false;
    }
}
