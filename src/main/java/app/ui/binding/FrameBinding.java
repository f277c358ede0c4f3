/*
 * Binds a FrameLayout and one child view from an array of root views, the first element serving as
 * root. mapBindings collects the two tagged views into slots, and the private constructor stores
 * and untags them, tags the roots with this binding and calls invalidateAll. No variables exist,
 * so the dirty flag only records that a binding pass is owed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class FrameBinding extends ViewDataBinding {

    public final View contentView;
    public final FrameLayout frame;

    public FrameBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 2, null, null));
    }

    private FrameBinding(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], 0);
        // Slot 1 holds the child view and slot 0 the frame, the reverse of the field declaration
        // order.
        this.contentView = (View) bindings[1];
        this.frame = (FrameLayout) bindings[0];
        this.contentView.setTag(null);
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
