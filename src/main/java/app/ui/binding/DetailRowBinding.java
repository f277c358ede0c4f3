package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binds no data. After construction only the dirty flags change.
 */
public final class DetailRowBinding extends RowItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DetailRowBinding(View[] view) {
        // view[0] becomes the root, so the array must not be empty.
        this(view, I1.i_2.O(view, 4, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private DetailRowBinding(View[] view, Object[] bindings) {
        // Slot 0 is the panel and slot 1 is the indicator. Slots 2 and 3, the primary and
        // secondary text, come through sViewsWithIds in that order.
        super(null, view[0], (View) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.indicator.setTag(null);
        this.panel.setTag(null);
        T(view);
        L();
    }

    static {
        sViewsWithIds.put(2131362412, 2);
        sViewsWithIds.put(2131362746, 3);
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
