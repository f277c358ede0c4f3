/*
 * Binds nothing to a layout with several top-level views, where a row has an indicator, a panel
 * and two texts. mapBindings fills the slots and RowItemBindingBase keeps the views. The
 * constructor clears the tags on the indicator and the panel, stores the binding on the roots, and
 * requests a first pass. That pass only resets the dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class DetailRowBinding extends RowItemBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public DetailRowBinding(View[] view) {
        // Uses four slots. Slots 2 and 3 come by id from sViewsWithIds, and slots 0 and 1 come
        // from binding tags.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // Takes the views already mapped from the layout.
    private DetailRowBinding(View[] view, Object[] bindings) {
        // Slot 1 is the indicator and slot 0 the panel, which is the reverse of the argument
        // order, followed by the primary text in slot 2 and the secondary text in slot 3.
        super(null, view[0], (View) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        // Replaced straight away by invalidateAll, which sets the flag to 1.
        this.mDirtyFlags = -1;
        this.indicator.setTag(null);
        this.panel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131362412, 2);
        sViewsWithIds.put(2131362746, 3);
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
