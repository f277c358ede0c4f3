package app.ui.binding;

import I1.i_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_widget_navigation_panel, which the easdk mapper builds: in the root frame,
 * the title (slot 1), a divider (2), the header row (3) and the list (4). No variables are bound.
 */
public final class RecyclerPanelBindingImpl extends i_2 {
    public final View divider;
    public final LinearLayout header;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public long pendingFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.navigation_panel_title, 1);
        VIEW_IDS.put(R.id.navigation_panel_divider, 2);
        VIEW_IDS.put(R.id.navigation_panel_header, 3);
        VIEW_IDS.put(R.id.navigation_panel_list, 4);
    }

    public RecyclerPanelBindingImpl(DataBindingComponent component, View root, View divider, LinearLayout header,
            TextView titleView, RecyclerView recyclerView) {
        super(component, root, 0);
        this.divider = divider;
        this.header = header;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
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
