/*
 * Stores a TextInputLayout, a TextInputEditText and an AppCompatAutoCompleteTextView as final
 * fields and passes 0 observable local fields to ViewDataBinding. It holds no binding logic of its
 * own, leaving the binding methods to subclasses.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public static final int INIT_FLAG = 0;
    public final AppCompatAutoCompleteTextView autoComplete;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;

    public TextInputBinding(DataBindingComponent bindingComponent, View v, TextInputLayout inputLayout, TextInputEditText inputEdit, AppCompatAutoCompleteTextView autoComplete) {
        super(bindingComponent, v, 0);
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
        this.autoComplete = autoComplete;
    }
}
