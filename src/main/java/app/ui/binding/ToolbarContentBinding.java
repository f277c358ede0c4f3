/*
 * Binds a layout with a Toolbar that the caller resolves and ToolbarBinding stores. No variables
 * exist, so each pass driven by invalidateAll only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;

public final class ToolbarContentBinding extends ToolbarBinding {

    public static final SparseIntArray viewIds;
    static {
        // Two ids mapped to slots 1 and 2 for mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(2131362759, 1);
        viewIds.put(2131362036, 2);
    }
    public long dirtyFlags;

    public ToolbarContentBinding(final DataBindingComponent dataBindingComponent, final View view, final Toolbar toolbar) {
        super(dataBindingComponent, view, toolbar);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The pass is marked pending before it is scheduled, so a hasPendingBindings call in
            // between already sees true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled.
        return false;
    }
}
