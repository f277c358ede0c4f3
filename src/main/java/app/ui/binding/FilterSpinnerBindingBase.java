/*
 * Abstract base storing the spinner, view flipper, swipe-disabled pager and nested
 * includedFilterBinding as public final fields, set once in the constructor for
 * FilterPagerBinding's binding passes.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.common.SwipeDisabledViewPager;

public abstract class FilterSpinnerBindingBase extends i_2 {

    public final Spinner spinner;

    public final ViewFlipper flipper;

    public final SwipeDisabledViewPager pager;

    public final IconTextBaseBinding includedFilterBinding;

    public FilterSpinnerBindingBase(final DataBindingComponent _bindingComponent, final View _root, final Spinner spinner, final ViewFlipper flipper, final SwipeDisabledViewPager pager, final IconTextBaseBinding includedFilterBinding) {
        // Passes 1 as the third superclass argument, matching the single local field id 0 that
        // FilterPagerBinding handles.
        super(_bindingComponent, _root, 1);
        this.spinner = spinner;
        this.flipper = flipper;
        this.pager = pager;
        this.includedFilterBinding = includedFilterBinding;
    }
}
