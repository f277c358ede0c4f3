/*
 * Runs the filter sheet's bindings as the parent of four included panel bindings and passes each
 * request on to them. One pendingFlags bit marks the sheet itself dirty. invalidateAll sets that
 * bit and marks each panel dirty, then asks for one rebind. executeBindings clears the bit and
 * runs each panel's bindings. hasPendingBindings reports dirty if the sheet or any non-null panel
 * is dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of tcrm_bottom_sheet_global_filters, which the easdk mapper builds: the flipper at
 * the root (slot 0) and its four includes in slots 1 to 4. No variables of its own are bound; the
 * includes are rebound with it.
 */
public final class FlipperContainerBindingImpl extends FlipperContainerBinding {
    public long pendingFlags;
    /**
     * Sized 5 to cover the root's slot 0 plus the four include slots set below, so adding an
     * include means raising this count.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);

    static {
        // The three arrays line up by position, so the second entries pair
        // tcrm_bottom_sheet_measure with slot 2 and the second layout id. All four includes sit
        // inside the view in slot 0.
        INCLUDES.setIncludes(0,
                new String[]{"tcrm_bottom_sheet_filter_list", "tcrm_bottom_sheet_measure",
                        "tcrm_bottom_sheet_dimension_list", "tcrm_bottom_sheet_date_dimension"},
                new int[]{1, 2, 3, 4},
                new int[]{2131558586, 2131558588, 2131558585, 2131558584});
    }

    public FlipperContainerBindingImpl(DataBindingComponent component, View root, ViewFlipper flipper,
            LoadingBaseBinding filterPanel, PagerBaseBinding filterPager, RecyclerListBinding2 recyclerPanel,
            FlipperPanelBinding sortPanel) {
        super(component, root, flipper, filterPanel, filterPager, recyclerPanel, sortPanel);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the panels run, so a flag set again while they bind stays
            // set for the next pass.
            this.pendingFlags = 0;
        }
        executeBindingsOn(filterPanel);
        executeBindingsOn(filterPager);
        executeBindingsOn(recyclerPanel);
        executeBindingsOn(sortPanel);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Each panel is null-checked because the constructors store them without checks, and the
        // first dirty one ends the search.
        if (filterPanel != null && filterPanel.hasPendingBindings()) {
            return true;
        }
        if (filterPager != null && filterPager.hasPendingBindings()) {
            return true;
        }
        if (recyclerPanel != null && recyclerPanel.hasPendingBindings()) {
            return true;
        }
        if (sortPanel != null && sortPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        if (filterPanel != null) {
            filterPanel.invalidateAll();
        }
        if (filterPager != null) {
            filterPager.invalidateAll();
        }
        if (recyclerPanel != null) {
            recyclerPanel.invalidateAll();
        }
        if (sortPanel != null) {
            sortPanel.invalidateAll();
        }
        // Called once, after every panel has been marked, so one request covers the sheet and all
        // four panels.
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
