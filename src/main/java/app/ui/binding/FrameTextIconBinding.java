/*
 * Concrete binding for a FrameLayout with a header view, a divider and two text views, built from
 * an array of root views. mapBindings fills five slots: 0 and 1 from binding tags and 2 to 4 from
 * the ID table. The private constructor passes them to AbstractFrameBinding, clears the tags of
 * the two tagged views, tags the roots and calls invalidateAll; the dirty flag is the only state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FrameTextIconBinding extends AbstractFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362746, 2);
        sViewsWithIds.put(2131362088, 3);
        sViewsWithIds.put(2131362412, 4);
    }

    public FrameTextIconBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 5, null, sViewsWithIds));
    }

    private FrameTextIconBinding(View[] bindingComponent, Object[] bindings) {
        // Slot 3 becomes the divider, slot 4 the title and slot 2 the subtitle, so the ID table
        // and this argument order must change together.
        super(null, bindingComponent[0], (View) bindings[1], (FrameLayout) bindings[0], (View) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2]);
        this.headerView.setTag(null);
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
