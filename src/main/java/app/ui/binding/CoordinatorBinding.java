/*
 * Concrete binding for the coordinator screen that forwards its work to three nested bindings of
 * included layouts. In the static tables, sIncludes places the included toolbar, tray and action
 * sheet in slots, and sViewsWithIds maps view IDs to further slots. executeBindings,
 * hasPendingBindings and invalidateAll each act on this binding's dirty flag and then on the three
 * nested bindings, while onFieldChange marks a change reported for local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;

public final class CoordinatorBinding extends AbstractCoordinatorBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots cover indices 0 to 13, the highest index used in the tables below.
        sIncludes = new IncludedLayouts(14);
        // Under the view in slot 1, the three named layouts are included into slots 2, 3 and 4, in
        // the same order as the names.
        sIncludes.setIncludes(1,
            new String[] {"tcrm_explorer_toolbar", "tcrm_explorer_tray", "tcrm_lens_action_sheet"},
            new int[] {2, 3, 4},
            new int[] {2131558610, 2131558611, 2131558660});
        // Views found by ID rather than by tag go into slots 5 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362014, 5);
        sViewsWithIds.put(2131362263, 6);
        sViewsWithIds.put(2131362264, 7);
        sViewsWithIds.put(2131362266, 8);
        sViewsWithIds.put(2131362265, 9);
        sViewsWithIds.put(2131362468, 10);
        sViewsWithIds.put(2131362470, 11);
        sViewsWithIds.put(2131362414, 12);
        sViewsWithIds.put(2131362131, 13);
    }

    public CoordinatorBinding(DataBindingComponent bindingComponent, View root, RelativeLayout rootLayout, CoordinatorLayout coordinator, TextView titleView, EffectsBindingBase toolbarInclude,
            TrayBindingBase trayInclude, RelativeLayout bottomLayout, ImageView iconView, TextView primaryText, TextView secondaryText, TextAlphaPairBinding actionSheetInclude, TextView tertiaryText, View overlay, ProgressBar progressBar,
            ViewFlipper flipper) {
        super(bindingComponent, root, rootLayout, coordinator, titleView, toolbarInclude, trayInclude, bottomLayout, iconView, primaryText, secondaryText, actionSheetInclude, tertiaryText, overlay,
                progressBar, flipper);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(trayInclude);
        executeBindingsOn(actionSheetInclude);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any nested binding with pending work makes this one pending too; checks run toolbar,
        // tray, then action sheet and stop at the first true.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (trayInclude.hasPendingBindings()) {
            return true;
        }
        if (actionSheetInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        TextAlphaPairBinding changedInclude = (TextAlphaPairBinding) object;
        // field 0 is the included action sheet
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 0x8 replaces any earlier bits, including 0x1 from onFieldChange; any
            // non-zero value is enough for hasPendingBindings.
            mDirtyFlags = 0x8L;
        }
        // Invalidation cascades so the included layouts rebind along with this one.
        toolbarInclude.invalidateAll();
        trayInclude.invalidateAll();
        actionSheetInclude.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
