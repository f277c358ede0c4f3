/*
 * Binds a layout with a RangeSelectorView and a Toolbar, both handed in by the caller and passed
 * to RangeSelectorToolbarBinding. With no variables and no view writes, each bind pass only resets
 * the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

import androidx.databinding.DataBindingComponent;

public final class RangeSelectorBinding extends RangeSelectorToolbarBinding {

    public static final SparseIntArray viewIds;
    static {
        // Two ids mapped to slots 1 and 2.
        viewIds = new SparseIntArray();
        viewIds.put(2131362759, 1);
        viewIds.put(2131362481, 2);
    }
    /**
     * 0 when bound and 1 after invalidateAll; read and written only under this object's lock.
     */
    public long dirtyFlags;

    public RangeSelectorBinding(final DataBindingComponent dataBindingComponent, final View view, final RangeSelectorView rangeSelectorView, final Toolbar toolbar) {
        super(dataBindingComponent, view, rangeSelectorView, toolbar);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        // No variable ids exist, so every one is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
