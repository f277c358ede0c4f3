/*
 * Concrete binding for the list screen, built from views passed in by the caller rather than
 * looked up here. sViewsWithIds maps four IDs to slots 1 to 4. The dirty flag starts at 0 and only
 * invalidateAll raises it; executeBindings clears it again without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

import androidx.databinding.DataBindingComponent;

public final class ListBinding2 extends AbstractListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362678, 1);
        sViewsWithIds.put(2131362496, 2);
        sViewsWithIds.put(2131362820, 3);
        sViewsWithIds.put(2131362472, 4);
    }

    public ListBinding2(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, EmptyOrErrorStateView emptyStateView) {
        super(bindingComponent, root, progressBar, recyclerView, refreshLayout, emptyStateView);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule executeBindings rather than running it
        // here.
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
