/*
 * Binds nothing to a layout with several top-level views. ViewDataBinding.mapBindings locates the
 * views and hands them to ThumbnailItemBindingBase. The constructor then clears the binding tags
 * on divider, background and container, stores the binding on the roots, and marks it dirty.
 * Because no data is bound, executeBindings only resets the flags.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailGridBinding extends ThumbnailItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DetailGridBinding(View[] view) {
        // Uses five slots. Slots 3 and 4 are found by id through sViewsWithIds, and slots 0 to 2
        // come from binding tags in the layout.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private DetailGridBinding(View[] view, Object[] bindings) {
        // view[0] is treated as the root. Slot 3 becomes the icon, slots 0 and 1 become divider
        // and background, slot 2 becomes the container, and slot 4 becomes the label.
        super(null, view[0], (ImageView) bindings[3], (View) bindings[0], (View) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[4]);
        // Overwritten at once by invalidateAll below, which sets the flag to 1.
        this.mDirtyFlags = -1;
        this.divider.setTag(null);
        this.background.setTag(null);
        this.container.setTag(null);
        // Stores this binding on the root views so the data binding library can find it again from
        // a view.
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362240, 3);
        sViewsWithIds.put(2131362721, 4);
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
