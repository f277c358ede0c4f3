/*
 * Concrete binding for a FrameLayout with a root view and two text views, built from an array of
 * root views. mapBindings fills four slots, 0 and 1 from binding tags and 2 and 3 from the ID
 * table. The private constructor hands them to AbstractFrameTextBinding, clears the tags on the
 * tagged views and calls invalidateAll, so hasPendingBindings reports true until executeBindings
 * resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FrameTextBinding extends AbstractFrameTextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two IDs map into slots 2 and 3; the constructor turns slot 3 into the title and slot 2
        // into the detail text.
        sViewsWithIds.put(2131362746, 2);
        sViewsWithIds.put(2131362412, 3);
    }

    public FrameTextBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 4, null, sViewsWithIds));
    }

    private FrameTextBinding(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], (View) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.rootView.setTag(null);
        this.frame.setTag(null);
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
