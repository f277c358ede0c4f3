package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import app.widget.BaseWidget;
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;
import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard screen's binding (layout tcrm_fragment_dashboard, which the easdk mapper binds as
 * VisualizationBindingImpl): the state flipper with its content, loading, offline and error views,
 * the page view, the selection bar and the filter sheet; and the widgets the user has selected
 * on it, which the controller adds and clears.
 */
public abstract class DashboardBinding2 extends i_2 {
    public final LinearLayoutCompat content;
    public final CoordinatorLayout coordinator;
    public final DashboardPageView dashboardPage;
    public final TextView errorView;
    public final TextView offlineView;
    public final ProgressBar progressBar;
    public final VisualizationWidgetSelectionBar selectionBar;
    public final FlipperContainerBinding flipperContainer;
    public final ViewFlipper viewflipper;
    /** The selection bar acts on the widget added last, and goes when they are cleared. */
    public final List<Object> widgets = new ArrayList<Object>() {
        @Override
        public boolean add(Object widget) {
            selectionBar.bindPresenter((BaseWidget) widget);
            return super.add(widget);
        }

        @Override
        public void clear() {
            selectionBar.hide();
            super.clear();
        }
    };

    protected DashboardBinding2(DataBindingComponent bindingComponent, View root, LinearLayoutCompat content,
            CoordinatorLayout coordinator, DashboardPageView dashboardPage, TextView errorView, TextView offlineView,
            ProgressBar progressBar, VisualizationWidgetSelectionBar selectionBar, FlipperContainerBinding flipperContainer,
            ViewFlipper viewflipper) {
        super(bindingComponent, root, 1);
        this.content = content;
        this.coordinator = coordinator;
        this.dashboardPage = dashboardPage;
        this.errorView = errorView;
        this.offlineView = offlineView;
        this.progressBar = progressBar;
        this.selectionBar = selectionBar;
        this.flipperContainer = flipperContainer;
        this.viewflipper = viewflipper;
    }
}
