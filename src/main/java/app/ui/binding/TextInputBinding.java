package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds a text input layout with both an edit text and an autocomplete field. The references are
 * final and set once.
 */
public abstract class TextInputBinding extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public final AppCompatAutoCompleteTextView autoComplete;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;

    public TextInputBinding(I1.c_2 bindingComponent, View v, TextInputLayout inputLayout, TextInputEditText inputEdit, AppCompatAutoCompleteTextView autoComplete) {
        super(0, v, bindingComponent);
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
        this.autoComplete = autoComplete;
    }
}
