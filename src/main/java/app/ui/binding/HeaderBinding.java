package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binds no data. After construction only the dirty flags change.
 */
public final class HeaderBinding extends StatusItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public HeaderBinding(View[] view) {
        // view[0] becomes the root, so the array must hold at least one view.
        this(view, I1.i_2.O(view, 4, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private HeaderBinding(View[] view, Object[] bindings) {
        // Slots 0 to 2 are top, bottom and container. Slot 3, the caption, comes through
        // sViewsWithIds.
        super(null, view[0], (View) bindings[0], (View) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3]);
        // L() below overwrites this value with 1.
        this.mDirtyFlags = -1;
        this.topView.setTag(null);
        this.bottomView.setTag(null);
        this.container.setTag(null);
        T(view);
        L();
    }

    static {
        sViewsWithIds.put(2131362722, 3);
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
