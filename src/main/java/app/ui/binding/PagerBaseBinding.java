package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;

/**
 * Base for a pager screen with a flipper, a spinner and one CustomCallback object; like
 * LoadingBaseBinding it passes 1 to super.
 */
public abstract class PagerBaseBinding extends I1.i_2 {
    public final LinearLayout container;
    public final ViewFlipper flipper;
    public final SwipeDisabledViewPager pager;
    public final Spinner spinner;
    public final CustomCallback viewModel;

    public PagerBaseBinding(I1.c_2 component, View root, LinearLayout container, ViewFlipper flipper, SwipeDisabledViewPager pager, Spinner spinner, CustomCallback viewModel) {
        super(1, root, component);
        this.container = container;
        this.flipper = flipper;
        this.pager = pager;
        this.spinner = spinner;
        this.viewModel = viewModel;
    }
}
