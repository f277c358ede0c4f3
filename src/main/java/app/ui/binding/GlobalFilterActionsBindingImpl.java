/*
 * Runs the dimension list sheet's bindings with one child binding, viewModel. The constructor
 * hands all views to PagerBaseBinding and also keeps the root layout and the include in fields of
 * this class. invalidateAll sets pendingFlags and marks viewModel dirty before it asks for a
 * rebind. executeBindings clears the flag and then runs viewModel's bindings. hasPendingBindings
 * checks both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;

/**
 * The binding of tcrm_bottom_sheet_dimension_list, which the easdk mapper builds: the root layout
 * (slot 0), the included action buttons row (slot 1), the flipper (2), the spinner (3) and the
 * pager (4). The mapper reads the root as layout and the include as included.
 */
public final class GlobalFilterActionsBindingImpl extends PagerBaseBinding {
    public long pendingFlags;
    public final LinearLayout layout;
    public final IconTextBinding included;
    /**
     * Sized 5 for slot 0, the one include slot and the three id slots in VIEW_IDS. The slot
     * numbers in the two tables must not overlap.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Places the action buttons layout in slot 1 inside the root view in slot 0, paired with
        // its layout id at the same array position.
        INCLUDES.setIncludes(0, new String[]{"tcrm_bottom_global_filter_action_buttons"}, new int[]{1},
                new int[]{2131558583});
        VIEW_IDS.put(R.id.dimension_list_flipper, 2);
        VIEW_IDS.put(R.id.dimension_list_spinner, 3);
        VIEW_IDS.put(R.id.dimension_list_pager, 4);
    }

    public GlobalFilterActionsBindingImpl(DataBindingComponent component, View root, LinearLayout layout,
            ViewFlipper flipper, SwipeDisabledViewPager pager, Spinner spinner, IconTextBinding included) {
        super(component, root, layout, flipper, pager, spinner, included);
        this.layout = layout;
        this.included = included;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
        // Runs after the flag is cleared, so a rebind asked for during the child's pass is not
        // lost.
        executeBindingsOn(viewModel);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // viewModel is checked for null before it is asked, and a null one counts as having
        // nothing pending.
        if (viewModel != null && viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        if (viewModel != null) {
            viewModel.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
