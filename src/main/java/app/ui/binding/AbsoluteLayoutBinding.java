/*
 * Binds a layout with two AbsoluteLayout views and no bound expressions, built from an array of
 * root views whose first element becomes the binding's root. The public constructor has
 * mapBindings collect the tagged views into a two-slot array. The private one stores them, clears
 * their tags, tags the roots with this binding and calls invalidateAll. The dirty flag is the only
 * state: invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AbsoluteLayout;

import androidx.databinding.ViewDataBinding;

public final class AbsoluteLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final AbsoluteLayout contentView;
    public final AbsoluteLayout mboundView0;

    public AbsoluteLayoutBinding(View[] bindingComponent) {
        // With no included layouts and no ID table passed, the two slots are filled only from
        // views that carry binding tags.
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 2, null, null));
    }

    private AbsoluteLayoutBinding(View[] bindingComponent, Object[] bindings) {
        super(null, bindingComponent[0], 0);
        this.contentView = (AbsoluteLayout) bindings[1];
        this.mboundView0 = (AbsoluteLayout) bindings[0];
        this.contentView.setTag(null);
        this.mboundView0.setTag(null);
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
