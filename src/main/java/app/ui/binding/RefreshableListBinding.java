/*
 * Holds five views of a list layout as final fields: a progress bar, a RecyclerView, a
 * SwipeRefreshLayout, a ViewFlipper and an empty-or-error state view. The constructor passes the
 * component, the root and 0 to i_2, then stores each view.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

public abstract class RefreshableListBinding extends i_2 {
    public final EmptyOrErrorStateView emptyState;
    public final ViewFlipper flipper;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The emptyOrErrorStateView parameter is stored in the field emptyState.
     */
    public RefreshableListBinding(DataBindingComponent bindingComponent, View v, ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ViewFlipper flipper, EmptyOrErrorStateView emptyOrErrorStateView) {
        super(bindingComponent, v, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.flipper = flipper;
        this.emptyState = emptyOrErrorStateView;
    }
}
