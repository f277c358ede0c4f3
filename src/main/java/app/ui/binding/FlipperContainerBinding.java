package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

/**
 * Base of the dashboard's global filter sheet binding (tcrm_bottom_sheet_global_filters): a
 * flipper over its four included panels, the date dimension panel (filterPanel), the dimension
 * list pager (filterPager), the filter list (recyclerPanel) and the measure sheet (sortPanel).
 */
public abstract class FlipperContainerBinding extends i_2 {
    public final ViewFlipper flipper;
    public final LoadingBaseBinding filterPanel;
    public final PagerBaseBinding filterPager;
    public final RecyclerListBinding2 recyclerPanel;
    public final FlipperPanelBinding sortPanel;

    public FlipperContainerBinding(DataBindingComponent component, View root, ViewFlipper flipper,
            LoadingBaseBinding filterPanel, PagerBaseBinding filterPager, RecyclerListBinding2 recyclerPanel,
            FlipperPanelBinding sortPanel) {
        super(component, root, 4);
        this.flipper = flipper;
        this.filterPanel = filterPanel;
        this.filterPager = filterPager;
        this.recyclerPanel = recyclerPanel;
        this.sortPanel = sortPanel;
    }

    /** The included measure sheet (tcrm_bottom_sheet_measure). */
    public final FlipperPanelBinding getTcrmBottomSheetMeasure() {
        return sortPanel;
    }

    /** The view whose window the keyboard is hidden from when the sheet closes: the flipper over its panels. */
    public final View getInputView() {
        return flipper;
    }
}
