package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import I1.c_2;
import I1.i_2;

/**
 * Abstract base holding one edit text. Subclasses add dirty tracking.
 */
public abstract class EditTextBaseBinding extends i_2 {

    public static final int sectionIndex = 0;
    public final EditText editText;

    public EditTextBaseBinding(final c_2 dataBindingComponent, final View view, final EditText editText) {
        super(0, view, dataBindingComponent);
        this.editText = editText;
    }
}
