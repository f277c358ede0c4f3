/*
 * Keeps eight views of a range slider form as final fields: an anchor, min and max text inputs,
 * min and max labels, a title label, a value label and the RangeSlider. It extends ViewDataBinding
 * with 0 observable local fields and only stores what the constructor receives.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderFieldsBinding extends ViewDataBinding {
    public static final int INIT_FLAG = 0;

    public final View anchorView;
    public final EditText maxInput;
    public final EditText minInput;
    public final TextView maxLabel;
    public final TextView minLabel;
    public final RangeSlider rangeSlider;
    public final TextView titleLabel;
    public final TextView valueLabel;

    /**
     * RangeSliderFieldsBindingImpl supplies these parameters, in order, from array slots 0, 3, 4,
     * 1, 6, 2, 7 and 5.
     */
    public RangeSliderFieldsBinding(DataBindingComponent bindingComponent, View v, View anchorView, EditText minInput, EditText maxInput, TextView minLabel, TextView maxLabel, TextView titleLabel, TextView valueLabel, RangeSlider rangeSlider) {
        super(bindingComponent, v, 0);
        this.anchorView = anchorView;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.titleLabel = titleLabel;
        this.valueLabel = valueLabel;
        this.rangeSlider = rangeSlider;
    }
}
