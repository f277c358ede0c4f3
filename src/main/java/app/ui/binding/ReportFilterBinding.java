/*
 * Binds filter controls and a filter flipper around a nested binding. invalidateAll sets its own
 * flags, invalidates iconRow and then calls requestRebind. executeBindings clears the flags and
 * runs iconRow, and hasPendingBindings also asks iconRow. The constructor hands
 * includedFilterBinding to the superclass, while the nested calls use the inherited iconRow field.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ReportFilterBinding extends FlipperBaseBinding {

    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, int propertyId) {
        // Cast before the switch, so a non-null obj of any other type throws ClassCastException
        // whatever the field id.
        IconTextBaseBinding filterBinding = (IconTextBaseBinding) obj;
        switch (localFieldId) {
            case 0: {
                // local field 0 is the included action-buttons binding
                synchronized (this) {
                    // OR-ing bit 0 keeps any bits already set by invalidateAll.
                    mDirtyFlags |= (1L << 0);
                }
                return true;
            }
        }
        return false;
    }

    public ReportFilterBinding(final DataBindingComponent _bindingComponent, final View _root, final LinearLayoutCompat filterControls, final ViewFlipper filterFlipper, final IconTextBaseBinding includedFilterBinding) {
        super(_bindingComponent, _root, filterControls, filterFlipper, includedFilterBinding);
    }

    static {
        sIncludes = new IncludedLayouts(5);

        // Slot 0 owns the include; its binding sits at index 1 and is built from the given layout
        // number.
        sIncludes.setIncludes(0, new String[] { "tcrm_fragment_oa_report_filter_action_buttons"}, new int[] { 1}, new int[] { 2131558635});

        sViewsWithIds = new SparseIntArray();
        // Indices start at 2 because index 1 is taken by the include.
        sViewsWithIds.put(2131362506, 2);
        sViewsWithIds.put(2131362472, 3);
        sViewsWithIds.put(2131362505, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Local flags are reset before iconRow runs, so a field change raised during that run
        // stays set for the next pass.
        executeBindingsOn(iconRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when local flags are zero; iconRow is asked outside the lock.
        return iconRow.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 2, setting bit 1, distinct from the bit 0 that onFieldChange raises.
            mDirtyFlags = 2L;
        }
        // iconRow is invalidated before requestRebind, so both bindings already report pending
        // work.
        iconRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
