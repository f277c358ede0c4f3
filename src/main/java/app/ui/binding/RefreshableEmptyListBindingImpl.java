/*
 * Holds the collections screen's views as final fields, plus a rebind flag, pendingFlags.
 * invalidateAll sets the flag to 1 under the object's lock and then requests a rebind outside the
 * lock. executeBindings resets the flag to 0 and updates nothing, because no variable is bound.
 * hasPendingBindings returns whether the flag is nonzero. setVariable and onFieldChange decline
 * everything by returning false.
 */
package app.ui.binding;

import I1.i_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

/**
 * Binding of tcrm_fragment_collections: the collections list under a swipe refresh, its empty or
 * error state, a progress bar and the button that adds a collection. It binds no data.
 */
public final class RefreshableEmptyListBindingImpl extends i_2 {
    public final FloatingActionButton fab;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewCollections;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final EmptyOrErrorStateView zeroStateView;
    public long pendingFlags;

    /**
     * Slot of each view found by id; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 5 run from the swipe refresh layout to the button, so a new view would take
        // the next free number, 6.
        VIEW_IDS.put(R.id.swipe_refresh_layout, 1);
        VIEW_IDS.put(R.id.zero_state_view, 2);
        VIEW_IDS.put(R.id.recycler_view_collections, 3);
        VIEW_IDS.put(R.id.progress_bar, 4);
        VIEW_IDS.put(R.id.fab, 5);
    }

    /**
     * The parameters are in alphabetical order of name, not slot order: the slot-5 button comes
     * first and the slot-1 swipe refresh layout comes fourth.
     */
    public RefreshableEmptyListBindingImpl(DataBindingComponent bindingComponent, View root, FloatingActionButton fab,
            ProgressBar progressBar, RecyclerView recyclerViewCollections, SwipeRefreshLayout swipeRefreshLayout,
            EmptyOrErrorStateView zeroStateView) {
        // Passes 0 because the screen holds no included binding.
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.progressBar = progressBar;
        this.recyclerViewCollections = recyclerViewCollections;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.zeroStateView = zeroStateView;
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
            return this.pendingFlags != 0;
        }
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
        // Returning false tells the caller the variable was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
