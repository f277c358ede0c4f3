/*
 * Abstract holder for a list screen's views: a RecyclerView, a SwipeRefreshLayout, a progress bar
 * and an empty-or-error state view. All are stored once by the constructor, and ListBinding2
 * extends it with the binding methods.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractListBinding extends i_2 {

    public final EmptyOrErrorStateView emptyStateView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final ProgressBar progressBar;

    /**
     * emptyOrErrorStateView is stored as emptyStateView; the other parameters keep their names.
     */
    public AbstractListBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, EmptyOrErrorStateView emptyOrErrorStateView) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyStateView = emptyOrErrorStateView;
    }
}
