/*
 * Concrete item binding with a view-id table that ItemBaseBinding.inflate uses, plus a dirty flag;
 * it accepts no variables and observes no fields. Its constructor only forwards its arguments, so
 * inflate does the tag clearing, root linking and first invalidate.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemBinding extends ItemBaseBinding {
    /**
     * Maps three view ids to slots 1 through 3; inflate reads slot 1 as the icon, slot 3 as the
     * title and slot 2 as the subtitle.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362120, 1);
        sViewsWithIds.put(2131362122, 2);
        sViewsWithIds.put(2131362119, 3);
    }

    public ItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, iconView, titleView, subtitleView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
