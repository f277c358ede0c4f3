/*
 * Shared base that stores the search field, container, spinner and nested includedFilterBinding as
 * public final references, set once in the constructor for subclasses such as EditFilterBinding to
 * use in their binding passes.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public abstract class EditSpinnerBindingBase extends i_2 {

    public final EditText searchEdit;

    public final LinearLayout container;

    public final Spinner spinner;

    public final IconTextBaseBinding includedFilterBinding;

    public EditSpinnerBindingBase(final DataBindingComponent _bindingComponent, final View _root, final EditText searchEdit, final LinearLayout container, final Spinner spinner, final IconTextBaseBinding includedFilterBinding) {
        // Passes 1 as the third superclass argument, in line with the single local field id 0 that
        // EditFilterBinding handles in onFieldChange.
        super(_bindingComponent, _root, 1);
        this.searchEdit = searchEdit;
        this.container = container;
        this.spinner = spinner;
        this.includedFilterBinding = includedFilterBinding;
    }
}
