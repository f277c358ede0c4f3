/*
 * Holds the views of the date filter layout for DateFilterBinding and other callers. The
 * constructor passes the component, the root view and 0 up to i_2. It then stores the six views it
 * receives in public final fields, in the same order they arrive.
 */
package app.ui.binding;

import I1.i_2;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout;
import com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView;

public abstract class DateFilterBindingBase extends i_2 {
    public final AppCompatAutoCompleteTextView queryInput;
    public final RelativeDateGrainSelectorView startGrainSelector;
    public final MaterialButton applyButton;
    public final InterceptableLinearLayout pickerLayout;
    /**
     * The second RelativeDateGrainSelectorView argument; the first one goes to startGrainSelector.
     */
    public final RelativeDateGrainSelectorView endGrainSelector;
    public final MaterialButtonToggleGroup toggleGroup;

    public DateFilterBindingBase(DataBindingComponent dataBindingComponent, View view, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, RelativeDateGrainSelectorView relativeDateGrainSelectorView, MaterialButton materialButton, InterceptableLinearLayout interceptableLinearLayout, RelativeDateGrainSelectorView relativeDateGrainSelectorView2, MaterialButtonToggleGroup materialButtonToggleGroup) {
        // The arguments are forwarded unchanged by DateFilterBinding, so the order of the
        // constructor parameters decides which field gets which view.
        super(dataBindingComponent, view, 0);
        this.queryInput = appCompatAutoCompleteTextView;
        this.startGrainSelector = relativeDateGrainSelectorView;
        this.applyButton = materialButton;
        this.pickerLayout = interceptableLinearLayout;
        this.endGrainSelector = relativeDateGrainSelectorView2;
        this.toggleGroup = materialButtonToggleGroup;
    }
}
