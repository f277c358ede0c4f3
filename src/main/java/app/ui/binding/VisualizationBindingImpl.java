/*
 * Binds the dashboard screen's layout, which holds one included binding: the filter sheet, in
 * flipperContainer. The layout has no variables of its own, so its pending work is pendingFlags
 * plus whatever the included binding has pending. invalidateAll marks both and requests a rebind.
 * executeBindings clears its own flag and then runs the included binding. hasPendingBindings is
 * true when either one has work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;

/**
 * The binding of tcrm_fragment_dashboard, which the easdk mapper builds: the coordinator root
 * (slot 0), the included filter sheet (1), the flipper (2), the progress bar (3), the content (4)
 * with the selection bar (5) and the dashboard page (6), and the offline (7) and error (8)
 * messages. The mapper reads the content as compat and the sheet as included.
 */
public final class VisualizationBindingImpl extends DashboardBinding2 {
    public long pendingFlags;
    public final LinearLayoutCompat compat;
    public final FlipperContainerBinding included;
    /**
     * Nine slots. setIncludes below puts the layout named at slot 1 inside the root at slot 0, and
     * VIEW_IDS gives slots 2 to 8 by view id.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(9);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(0, new String[]{"tcrm_bottom_sheet_global_filters"}, new int[]{1},
                new int[]{2131558587});
        VIEW_IDS.put(R.id.dashboard_flipper, 2);
        VIEW_IDS.put(R.id.dashboard_progress, 3);
        VIEW_IDS.put(R.id.dashboard_content, 4);
        VIEW_IDS.put(R.id.dashboard_selection_bar, 5);
        VIEW_IDS.put(R.id.dashboard_page, 6);
        VIEW_IDS.put(R.id.dashboard_offline_view, 7);
        VIEW_IDS.put(R.id.dashboard_error_view, 8);
    }

    public VisualizationBindingImpl(DataBindingComponent component, View root, LinearLayoutCompat content,
            CoordinatorLayout coordinator, DashboardPageView dashboardPage, TextView errorView, TextView offlineView,
            ProgressBar progressBar, VisualizationWidgetSelectionBar selectionBar,
            FlipperContainerBinding flipperContainer, ViewFlipper viewflipper) {
        super(component, root, content, coordinator, dashboardPage, errorView, offlineView, progressBar, selectionBar,
                flipperContainer, viewflipper);
        // compat and included are second names for the content and the included binding that are
        // also handed to the superclass.
        this.compat = content;
        this.included = flipperContainer;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
        // Runs after the flag is cleared and outside the lock, so the included sheet's bindings
        // run in the same pass as this one's.
        executeBindingsOn(flipperContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // For example, with pendingFlags at 0 but the sheet invalidated, this returns true. A null
        // included binding counts as having nothing pending.
        if (flipperContainer != null && flipperContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        if (flipperContainer != null) {
            flipperContainer.invalidateAll();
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
