/*
 * Binds the report screen layout. The caller resolves eleven views: an icon, two
 * LinearLayoutCompat sections, a coordinator, two texts, a progress bar, a list, a frame, a table
 * and a flipper. ScrollableTableBinding stores them and exposes the ones its report handlers use.
 * No data is bound here; executeBindings only clears the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.salesforce.easdk.impl.ui.widgets.table.view.TcrmTableView;

import androidx.databinding.DataBindingComponent;

public final class TableViewBinding extends ScrollableTableBinding {

    public static final SparseIntArray viewIds;
    static {
        // Ten ids mapped to slots 1 to 10; the constructor itself takes the views directly.
        viewIds = new SparseIntArray();
        viewIds.put(2131362016, 1);
        viewIds.put(2131362528, 2);
        viewIds.put(2131362524, 3);
        viewIds.put(2131362688, 4);
        viewIds.put(2131361978, 5);
        viewIds.put(2131361980, 6);
        viewIds.put(2131361911, 7);
        viewIds.put(2131362470, 8);
        viewIds.put(2131362414, 9);
        viewIds.put(2131362131, 10);
    }
    public long dirtyFlags;

    public TableViewBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final LinearLayoutCompat linearLayoutCompat, final LinearLayoutCompat linearLayoutCompat2, final CoordinatorLayout coordinatorLayout, final TextView textView, final TextView textView2, final ProgressBar progressBar, final RecyclerView recyclerView, final FrameLayout frameLayout, final TcrmTableView tcrmTableView, final ViewFlipper viewFlipper) {
        // Arguments pass through in the same order, so the first LinearLayoutCompat becomes
        // toolbarLayout, which ScrollableTableBinding returns as the chart container. The second
        // TextView becomes subtitleView, returned as the too-much-data warning.
        super(dataBindingComponent, view, imageView, linearLayoutCompat, linearLayoutCompat2, coordinatorLayout, textView, textView2, progressBar, recyclerView, frameLayout, tcrmTableView, viewFlipper);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Stays nonzero until the scheduled pass, and that is what hasPendingBindings reports.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
