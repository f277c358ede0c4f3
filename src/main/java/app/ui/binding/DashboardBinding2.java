package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView;
import com.salesforce.easdk.impl.ui.dashboard.VisualizationWidgetSelectionBar;

/**
 * Base of the dashboard screen's binding (tcrm_fragment_dashboard): the flipper over the content
 * (the dashboard page under its widget selection bar), the progress bar and the offline and error
 * messages, and the included global filter sheet (flipperContainer).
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

    public DashboardBinding2(DataBindingComponent component, View root, LinearLayoutCompat content,
            CoordinatorLayout coordinator, DashboardPageView dashboardPage, TextView errorView, TextView offlineView,
            ProgressBar progressBar, VisualizationWidgetSelectionBar selectionBar,
            FlipperContainerBinding flipperContainer, ViewFlipper viewflipper) {
        super(component, root, 1);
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
