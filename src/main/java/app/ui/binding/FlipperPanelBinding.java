package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;

/**
 * Base of the measure filter sheet's binding (tcrm_bottom_sheet_measure): the sheet's layout, its
 * flipper, the included action buttons row (globalFilter) and the included range selector
 * (dimension). The mapper reads the two includes as included and includedRange.
 */
public abstract class FlipperPanelBinding extends i_2 {
    public final LinearLayout layout;
    public final ViewFlipper flipper;
    public final IconTextBinding globalFilter;
    public final RangeSelectorBinding2 dimension;
    public final IconTextBinding included;
    public final RangeSelectorBinding2 includedRange;

    public FlipperPanelBinding(DataBindingComponent component, View root, LinearLayout layout, ViewFlipper flipper,
            IconTextBinding globalFilter, RangeSelectorBinding2 dimension) {
        super(component, root, 2);
        this.layout = layout;
        this.flipper = flipper;
        this.globalFilter = globalFilter;
        this.dimension = dimension;
        this.included = globalFilter;
        this.includedRange = dimension;
    }

    /** The sheet's layout, in which the measure sheet looks up its views. */
    public final LinearLayout getContainer() {
        return layout;
    }
}
