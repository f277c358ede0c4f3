/*
 * Adds the rebind bookkeeping to the filter list sheet's binding. pendingFlags is 1 after
 * invalidateAll and 0 after executeBindings, which binds no values, and hasPendingBindings reads
 * it under the object's lock. setVariable refuses every variable by returning false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_bottom_sheet_filter_list, which the easdk mapper builds: the sheet's title
 * (slot 1) above the list of filters (slot 2). No variables are bound.
 */
public final class RecyclerListBindingImpl extends RecyclerListBinding2 {
    public long pendingFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.filter_list_title, 1);
        VIEW_IDS.put(R.id.filter_list, 2);
    }

    /**
     * Passes the views straight to RecyclerListBinding2, which stores them; nothing is cast or
     * checked here.
     */
    public RecyclerListBindingImpl(DataBindingComponent component, View root, RecyclerView recyclerView, LinearLayout layout) {
        super(component, root, recyclerView, layout);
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
        // Requested after the flag is set, so hasPendingBindings already reports true by the time
        // the rebind is asked for.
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
