/*
 * Holds the single EditText of an inflated layout, handed over by a subclass constructor; it keeps
 * no data of its own and passes 0 as the third i_2 argument.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBaseBinding extends i_2 {

    public static final int sectionIndex = 0;
    public final EditText editText;

    public EditTextBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final EditText editText) {
        super(dataBindingComponent, view, 0);
        this.editText = editText;
    }
}
