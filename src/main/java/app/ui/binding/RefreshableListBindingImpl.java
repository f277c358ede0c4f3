/*
 * A refreshable-list binding with no variables and no observed fields. Its state is one long dirty
 * flag, read and written only inside the instance lock, which also makes each access to the 64-bit
 * value atomic and visible across threads.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

public final class RefreshableListBindingImpl extends RefreshableListBinding {
    public long dirtyFlags;
    /**
     * Four view ids map to binding indexes 1 to 4; index 0 has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362795, 1);
        sViewsWithIds.put(2131362472, 2);
        sViewsWithIds.put(2131362499, 3);
        sViewsWithIds.put(2131362820, 4);
    }

    /**
     * Forwards all five views unchanged and leaves dirtyFlags at 0, so nothing is pending until
     * invalidateAll runs.
     */
    public RefreshableListBindingImpl(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ViewFlipper flipper, EmptyOrErrorStateView emptyOrErrorStateView) {
        super(bindingComponent, root, progressBar, recyclerView, refreshLayout, flipper, emptyOrErrorStateView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
