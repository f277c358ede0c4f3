/*
 * Binds a filter layout and drives its included IconTextBinding, kept as viewModel, from this
 * parent: invalidating, checking for pending work and executing bindings all pass through to it.
 * Bit 1 of dirtyFlags marks a full invalidate, and bit 0 marks a change reported for local field
 * 0.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class GlobalFilterBinding extends LoadingBaseBinding {
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Declares that root slot 0 includes the named layout, whose binding goes into slot 1.
        includedLayouts.setIncludes(0, new String[]{"tcrm_bottom_global_filter_action_buttons"}, new int[]{1}, new int[]{2131558583});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362039, 2);
        sViewsWithIds.put(2131362472, 3);
        sViewsWithIds.put(2131362038, 4);
    }

    public GlobalFilterBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout, ProgressBar progressBar, IconTextBinding viewModel) {
        super(bindingComponent, root, layout, progressBar, viewModel);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs even when the flags were already 0, so the included binding is executed on every
        // call.
        executeBindingsOn(this.viewModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending child makes the parent report pending even when its
        // own flags are 0.
        if (this.viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object variable, int propertyId) {
        IconTextBinding included = (IconTextBinding) variable;
        // Only local field 0 exists, since the base passes a count of 1. A change there sets bit 0
        // and returns true, which leads to a rebind.
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
