/*
 * Drives the bottom sheet while a single dimension filter is being edited. The constructor sets
 * the sheet behaviour's state, configures the header and page transitions, and adds this
 * controller to the sheet's listener list. dismiss undoes that: it releases the presenter, clears
 * the pager's adapter and removes the listener.
 */
package globalfilter.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.easdk.R;

import app.dashboard3.DashboardController;
import app.ui.binding.PagerBaseBinding;
import app.ui.binding.FlipperContainerBinding;
import app.ui.binding.IconTextBinding;
import app.widget.list.SelectionListener;
import bottomsheet.BottomSheetState;

import java.util.ArrayList;
import java.util.List;

public final class DimensionSheetController implements SelectionListener, Releasable2 {
    public final DimensionFilterPresenter dimensionFilter;
    public final BottomSheetState sheet;
    public final DashboardController runtime;

    public DimensionSheetController(DimensionFilterPresenter dimensionFilter, BottomSheetState sheet, DashboardController runtime, boolean animated) {
        this.sheet = sheet;
        ((BottomSheetBehavior) sheet.behavior).setState(3);
        this.runtime = runtime;
        final PagerBaseBinding filterPager = ((FlipperContainerBinding) sheet.binding).filterPager;
        // The header icon is visible only when the sheet is opened with animation. The same flag
        // picks slide transitions over fade transitions in the next call.
        filterPager.viewModel.iconView.setVisibility(animated ? View.VISIBLE : View.GONE);
        sheet.applyTransition(2, animated ? R.anim.analytics_slide_in_right : android.R.anim.fade_in, animated ? R.anim.analytics_slide_out_left : android.R.anim.fade_out);
        if (!((ArrayList) sheet.listeners).contains(this)) {
            ((ArrayList) sheet.listeners).add(this);
        }
        IconTextBinding iconTextHeader = filterPager.viewModel;
        iconTextHeader.titleView.setTag("DIMENSION_DONE");
        this.dimensionFilter = dimensionFilter;
        // Always opens on the first flipper page, whatever page an earlier filter left displayed.
        filterPager.flipper.setDisplayedChild(0);
        String label = dimensionFilter.filterItem.getLabel();
        // The subtitle shows the label of the filter item being edited.
        iconTextHeader.subtitleView.setText(label);
        // The icon and the title share one listener class, told apart by the codes 0 and 1.
        iconTextHeader.iconView.setOnClickListener(new DimensionFilterClickListener(this, 0));
        iconTextHeader.titleView.setOnClickListener(new DimensionFilterClickListener(this, 1));
    }

    /** The dashboard the sheet's filter is applied to, under the name the presenter reads it by. */
    public DashboardController getUserActionsListener() {
        return runtime;
    }

    @Override
    public final void dismiss() {
        // Order matters: the presenter is released first, then the pager's adapter is cleared, and
        // last this controller is taken off the sheet's listener list.
        this.dimensionFilter.release();
        ((FlipperContainerBinding) this.sheet.binding).filterPager.pager.setAdapter(null);
        ((ArrayList) sheet.listeners).remove(this);
    }

    @Override
    public final void onValueSelected(WaveValue value) {
    }

    @Override
    public final void updateItems(int i, List list) {
    }
}
