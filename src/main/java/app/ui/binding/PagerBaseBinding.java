/*
 * Abstract holder for a pager screen's container, view flipper, pager, spinner and included
 * IconTextBinding, all fixed at construction; it has no binding logic of its own.
 */
package app.ui.binding;

import I1.i_2;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;

/**
 * Base for a pager screen with a flipper, a spinner and one included IconTextBinding; like
 * LoadingBaseBinding it passes 1 to super.
 */
public abstract class PagerBaseBinding extends i_2 {
    public final LinearLayout container;
    public final ViewFlipper flipper;
    public final SwipeDisabledViewPager pager;
    public final Spinner spinner;
    public final IconTextBinding viewModel;

    /**
     * Fields are assigned in argument order and are final, so subclasses must pass the included
     * binding here; nothing else sets it.
     */
    public PagerBaseBinding(DataBindingComponent component, View root, LinearLayout container, ViewFlipper flipper, SwipeDisabledViewPager pager, Spinner spinner, IconTextBinding viewModel) {
        super(component, root, 1);
        this.container = container;
        this.flipper = flipper;
        this.pager = pager;
        this.spinner = spinner;
        this.viewModel = viewModel;
    }
}
