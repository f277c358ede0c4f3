/*
 * Binds a search field, container and spinner together with one nested includedFilterBinding, and
 * keeps the two in step. invalidateAll marks this binding dirty and invalidates the nested one
 * before calling requestRebind. executeBindings clears its own flags and then runs the nested
 * binding, and hasPendingBindings is true when either side has work. onFieldChange raises bit 0
 * only for local field 0; any other field id is ignored.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public final class EditFilterBinding extends EditSpinnerBindingBase {

    /**
     * Built once in the static block and sized for five binding slots, with one include recorded
     * at slot 0.
     */
    public static final IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, int propertyId) {
        // The cast runs before the switch, so obj must be an IconTextBaseBinding or null for every
        // local field id, or a ClassCastException is thrown.
        IconTextBaseBinding filterBinding = (IconTextBaseBinding) obj;
        switch (localFieldId) {
            case 0: {
                // local field 0 is the included action-buttons binding
                synchronized (this) {
                    mDirtyFlags |= (1L << 0);
                }
                return true;
            }
        }
        return false;
    }

    public EditFilterBinding(final DataBindingComponent _bindingComponent, final View _root, EditText searchEdit, LinearLayout container, Spinner spinner, final IconTextBaseBinding includedFilterBinding) {
        super(_bindingComponent, _root, searchEdit, container, spinner, includedFilterBinding);
    }

    static {
        sIncludes = new IncludedLayouts(5);

        // Slot 0 owns the include named by the string; the included binding goes to index 1 and is
        // built from the given layout number.
        sIncludes.setIncludes(0, new String[] { "tcrm_fragment_oa_report_filter_action_buttons"}, new int[] { 1}, new int[] { 2131558635});

        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 4 follow the include at index 1, so the two tables never share an index.
        sViewsWithIds.put(2131362157, 2);
        sViewsWithIds.put(2131362507, 3);
        sViewsWithIds.put(2131362112, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The nested binding runs after this binding's flags are cleared, so a bit 0 raised while
        // it runs stays set for the next pass.
        executeBindingsOn(includedFilterBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the nested binding makes this binding report
        // pending as well.
        return includedFilterBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 only; any non-zero value makes hasPendingBindings true until
            // executeBindings resets it to 0.
            mDirtyFlags = 2L;
        }
        // Invalidating the nested binding before requestRebind leaves both bindings reporting
        // pending work.
        includedFilterBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
