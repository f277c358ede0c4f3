package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds no data. Its five views are wired once in the constructor, and after that only the dirty
 * flags change.
 */
public final class DetailGridBinding extends ThumbnailItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DetailGridBinding(View[] view) {
        // view[0] becomes the root, so the array must hold at least one view.
        this(view, I1.i_2.O(view, 5, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private DetailGridBinding(View[] view, Object[] bindings) {
        // Slots 0 to 2 are divider, background and container. Slots 3 and 4, the icon and label,
        // come through sViewsWithIds.
        super(null, view[0], (ImageView) bindings[3], (View) bindings[0], (View) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[4]);
        // L() below overwrites this value with 1.
        this.mDirtyFlags = -1;
        this.divider.setTag(null);
        this.background.setTag(null);
        this.container.setTag(null);
        T(view);
        L();
    }

    static {
        sViewsWithIds.put(2131362240, 3);
        sViewsWithIds.put(2131362721, 4);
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
