/*
 * Binds a label and a text field that are found by their binding tags among the given roots. It
 * takes no variables, so dirtyFlags is its only state: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds the freeform input: a label and the text field. It takes no variables.
 */
public final class TextFieldsBindingImpl extends ViewDataBinding {
    public final TextView firstText;
    public final EditText freeformInput;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending bindings until its first executeBindings.
     */
    public long dirtyFlags = -1;

    public TextFieldsBindingImpl(View[] roots) {
        // Two slots: 0 the label, 1 the text field.
        this(roots, ViewDataBinding.mapBindings(null, roots, 2, null, null));
    }

    private TextFieldsBindingImpl(View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. The casts below throw unless slot 0 is a TextView
        // and slot 1 an EditText.
        super(null, roots[0], 0);
        this.firstText = (TextView) bindings[0];
        this.freeformInput = (EditText) bindings[1];
        // The tags were needed only for mapBindings to find the views, so they are cleared once
        // the views are held.
        this.firstText.setTag((Object) null);
        this.freeformInput.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The value field, as the input widget's renderer names it. */
    public final EditText getInput() {
        return freeformInput;
    }
}
