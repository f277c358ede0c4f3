/*
 * Gives the navigation panel the same single-bit rebind cycle as the other plain bindings here.
 * invalidateAll raises pendingFlags and requests a rebind, executeBindings lowers it without
 * changing any view, and hasPendingBindings reports it. Variables and field changes are refused by
 * returning false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_widget_navigation_panel, which the easdk mapper builds: in the root frame,
 * the title (slot 1), the border (2), the container (3) and the list of tabs (4). No variables
 * are bound.
 */
public final class RecyclerPanelBindingImpl extends RecyclerPanelBinding {
    public long pendingFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.navigation_panel_title, 1);
        VIEW_IDS.put(R.id.navigation_panel_border, 2);
        VIEW_IDS.put(R.id.navigation_panel_container, 3);
        VIEW_IDS.put(R.id.navigation_panel_list, 4);
    }

    /**
     * The arguments come in the order border, container, title, list, unlike the slot order in
     * VIEW_IDS (title 1, border 2, container 3, list 4). Views must be passed by argument
     * position, not by slot.
     */
    public RecyclerPanelBindingImpl(DataBindingComponent component, View root, View border, LinearLayout container,
            TextView titleText, RecyclerView recyclerView) {
        // RecyclerPanelBinding stores all four views as final fields.
        super(component, root, border, container, titleText, recyclerView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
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
