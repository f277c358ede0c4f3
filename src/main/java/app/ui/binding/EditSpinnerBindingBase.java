package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

/**
 * Holds a search field, a container, a spinner and one included filter binding.
 */
public abstract class EditSpinnerBindingBase extends I1.i_2 {

    public final EditText searchEdit;

    public final LinearLayout container;

    public final Spinner spinner;

    public final IconTextBaseBinding includedFilterBinding;

    public EditSpinnerBindingBase(final I1.c_2 _bindingComponent, final View _root, final EditText searchEdit, final LinearLayout container, final Spinner spinner, final IconTextBaseBinding includedFilterBinding) {
        // One local field, the included binding. The subclass's P handles it as id 0.
        super(1, _root, _bindingComponent);
        this.searchEdit = searchEdit;
        this.container = container;
        this.spinner = spinner;
        this.includedFilterBinding = includedFilterBinding;
    }
}
