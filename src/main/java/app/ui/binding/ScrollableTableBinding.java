package app.ui.binding;

import I1.i_2;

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
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base whose eleven views are each assigned once from the constructor.
 */
public abstract class ScrollableTableBinding extends i_2 {

    public final ImageView iconView;
    public final LinearLayoutCompat toolbarLayout;
    public final LinearLayoutCompat contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final FrameLayout frameContainer;
    public final TcrmTableView tableView;
    public final ViewFlipper viewFlipper;

    /**
     * TableViewBinding passes views in this exact order. The two LinearLayoutCompat arguments
     * share a type, as do the two TextView arguments, so swapping either pair still compiles but
     * binds the wrong views.
     */
    public ScrollableTableBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView iconView, final LinearLayoutCompat toolbarLayout, final LinearLayoutCompat contentLayout, CoordinatorLayout coordinatorLayout, final TextView titleView, final TextView subtitleView, final ProgressBar progressBar, final RecyclerView recyclerView, final FrameLayout frameContainer, final TcrmTableView tableView, ViewFlipper viewFlipper) {
        super(dataBindingComponent, view, 0);
        this.iconView = iconView;
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.tableView = tableView;
        this.viewFlipper = viewFlipper;
    }

    // The report screen's views (tcrm_fragment_oa_report) under the names its handlers use.

    /** The coordinator holding the report body and the chart sheet (slot 1). */
    public final CoordinatorLayout getCoordinator() {
        return coordinatorLayout;
    }

    /** The list of summary values above the table (slot 3). */
    public final RecyclerView getReportSummaryInfo() {
        return recyclerView;
    }

    /** The warning shown when the summary is incomplete (slot 9). */
    public final TextView getReportTooMuchDataWarning() {
        return subtitleView;
    }

    /** The report's table (slot 4). */
    public final TcrmTableView getReportTable() {
        return tableView;
    }

    /** The chart's bottom sheet, a child of the coordinator (slot 5). */
    public final LinearLayoutCompat getChartContainer() {
        return toolbarLayout;
    }

    /** The chart sheet's arrow, turned as the sheet opens and closes (slot 7). */
    public final ImageView getChartToggle() {
        return iconView;
    }

    /** The same arrow, as the sheet's slide callback names it. */
    public final ImageView getExpandIcon() {
        return iconView;
    }
}
