/*
 * Binds a spinner, a view flipper and a swipe-disabled pager around one nested
 * includedFilterBinding, forwarding each step to it. invalidateAll sets local flags and
 * invalidates the nested binding before asking for a rebind. executeBindings clears local flags
 * first and then runs the nested binding, and hasPendingBindings answers true if either side has
 * work. Only local field 0 raises a flag in onFieldChange.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;

public final class FilterPagerBinding extends FilterSpinnerBindingBase {

    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, int propertyId) {
        // Cast before the switch, so a non-null obj that is not an IconTextBaseBinding throws
        // ClassCastException whatever the field id.
        IconTextBaseBinding filterBinding = (IconTextBaseBinding) obj;
        switch (localFieldId) {
            case 0: {
                // local field 0 is the included action-buttons binding
                synchronized (this) {
                    // Bit 0 is OR-ed in, so bits already set by invalidateAll are kept.
                    mDirtyFlags |= (1L << 0);
                }
                return true;
            }
        }
        return false;
    }

    public FilterPagerBinding(final DataBindingComponent _bindingComponent, final View _root, final Spinner spinner, final ViewFlipper flipper, final SwipeDisabledViewPager pager, final IconTextBaseBinding includedFilterBinding) {
        super(_bindingComponent, _root, spinner, flipper, pager, includedFilterBinding);
    }

    static {
        sIncludes = new IncludedLayouts(5);

        // The include is owned by slot 0; its binding sits at index 1 and is built from the given
        // layout number.
        sIncludes.setIncludes(0, new String[] { "tcrm_fragment_oa_report_filter_action_buttons"}, new int[] { 1}, new int[] { 2131558635});

        sViewsWithIds = new SparseIntArray();
        // These indices start at 2 because index 1 is taken by the include.
        sViewsWithIds.put(2131362508, 2);
        sViewsWithIds.put(2131362507, 3);
        sViewsWithIds.put(2131362509, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Local flags are cleared before the nested run, so a field change raised during it is not
        // lost.
        executeBindingsOn(includedFilterBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when local flags are zero; the nested call is made outside the lock.
        return includedFilterBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1, a different bit from the bit 0 used by onFieldChange; either one keeps
            // hasPendingBindings true.
            mDirtyFlags = 2L;
        }
        // The nested binding is invalidated first, so it is already dirty when the rebind request
        // is made.
        includedFilterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
