/*
 * Binds nothing to a layout with several top-level views, made up of top and bottom views, a
 * container and a caption. The slots that mapBindings fills go to StatusItemBindingBase. The
 * constructor clears the tags on three of those views, stores itself on the roots, and raises the
 * dirty flag, which executeBindings only clears.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class HeaderBinding extends StatusItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public HeaderBinding(View[] view) {
        // Uses four slots. Slot 3, the caption, is found by id, and slots 0 to 2 come from binding
        // tags.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private HeaderBinding(View[] view, Object[] bindings) {
        super(null, view[0], (View) bindings[0], (View) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3]);
        // Replaced by invalidateAll below, which sets the flag to 1.
        this.mDirtyFlags = -1;
        this.topView.setTag(null);
        this.bottomView.setTag(null);
        // The caption keeps its tag; only views placed by tag have that tag cleared here.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362722, 3);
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
