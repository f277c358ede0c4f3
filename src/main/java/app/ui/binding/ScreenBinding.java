/*
 * Declares the add-asset screen's ten views as final fields that a subclass supplies through the
 * constructor. It adds no binding logic itself, so the subclass provides the pending-flag
 * handling, as the other bindings here do.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

/**
 * Base of the add-asset screen's binding: a toolbar with search and tabs, a refreshable list, its
 * progress views, an add button and the empty or error state.
 */
public abstract class ScreenBinding extends i_2 {
    public final MaterialButton addButton;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    /**
     * Typed as the easdk EmptyOrErrorStateView, the same view type the collections screen uses for
     * its zero state.
     */
    public final EmptyOrErrorStateView zeroStateView;

    /**
     * The parameters follow the field names in alphabetical order, from addButton to
     * zeroStateView, not layout order, so a subclass passes its views in that order.
     */
    public ScreenBinding(DataBindingComponent component, View root, MaterialButton addButton, FrameLayout frameLayout,
            ProgressBar progressBar, LinearProgressIndicator progressIndicator, RecyclerView recyclerView, SearchView searchView,
            SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, Toolbar toolbar, EmptyOrErrorStateView zeroStateView) {
        // Passes 0 as the third argument, like the other bindings shown that hold no included
        // binding. Those that hold includes pass their count instead, such as 4 for the filter
        // sheet's four panels.
        super(component, root, 0);
        this.addButton = addButton;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.zeroStateView = zeroStateView;
    }
}
