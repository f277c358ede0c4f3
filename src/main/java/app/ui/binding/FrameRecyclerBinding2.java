/*
 * Concrete binding for a frame that holds an anchor view and a RecyclerView, built from an array
 * of root views. The public constructor has mapBindings fill three slots, two from binding tags
 * and one from the ID table. The private one passes them to the superclass fields, clears the tags
 * and calls invalidateAll so a binding pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class FrameRecyclerBinding2 extends FrameRecyclerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is placed in slot 2 by its ID rather than by a binding tag.
        sViewsWithIds.put(2131362495, 2);
    }

    public FrameRecyclerBinding2(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 3, null, sViewsWithIds));
    }

    private FrameRecyclerBinding2(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], (View) bindings[1], (FrameLayout) bindings[0], (RecyclerView) bindings[2]);
        // Only the two views found by tag are cleared here; the RecyclerView came from the ID
        // table.
        this.anchorView.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
