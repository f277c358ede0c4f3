/*
 * Coordinates a panel binding with two child bindings inherited from FlipperPanelBinding,
 * globalFilter and dimension. invalidateAll marks this binding and both children dirty, then
 * requests a rebind. executeBindings clears its own flag, then runs each child's pending bindings.
 * hasPendingBindings is true if any of the three has work.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public final class TcrmFilterBinding extends FlipperPanelBinding {

    public long dirtyFlags;
    /**
     * Sized for 4 binding slots; only slots 0 and 1 receive included layouts below.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(4);

    static {
        // Included layouts: slot, layout names, view indexes, layout ids
        INCLUDES.setIncludes(0, new String[]{"tcrm_bottom_global_filter_action_buttons"}, new int[]{2}, new int[]{2131558583});
        INCLUDES.setIncludes(1, new String[]{"tcrm_measure_content"}, new int[]{3}, new int[]{2131558682});
    }

    public TcrmFilterBinding(DataBindingComponent bindingComponent, View v, LinearLayout linearLayout, ViewFlipper viewFlipper, IconTextBinding iconTextBinding, RangeSelectorBinding2 rangeSelectorBinding2) {
        super(bindingComponent, v, linearLayout, viewFlipper, iconTextBinding, rangeSelectorBinding2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The children run after the own flag is cleared and outside the lock, with globalFilter
        // before dimension.
        executeBindingsOn(this.globalFilter);
        executeBindingsOn(this.dimension);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.globalFilter.hasPendingBindings()) {
            return true;
        }
        if (this.dimension.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidate bit and onFieldChange uses bit 1, so the two never overlap.
            // A value of 5 means both are pending.
            this.dirtyFlags = 4;
        }
        this.globalFilter.invalidateAll();
        this.dimension.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int propertyId) {
        RangeSelectorBinding2 rangeSelectorBinding2 = (RangeSelectorBinding2) variable;
        switch (variableId) {
            case 0:
                synchronized (this) {
                    // Only local field 0 raises a flag. Returning true tells the data binding
                    // runtime that a rebind is needed, while any other id returns false and
                    // changes nothing.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
