/*
 * Builds the range slider binding from root views. mapBindings runs with no id table, so all eight
 * slots come from binding tags. The private constructor casts the slots into the base fields,
 * clears all eight tags, tags the roots and calls invalidateAll. With no variables or observed
 * fields, executeBindings only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderFieldsBindingImpl extends RangeSliderFieldsBinding {
    /**
     * Starts at -1 and becomes 1 when the constructor ends in invalidateAll. Either value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1;

    public RangeSliderFieldsBindingImpl(View[] roots) {
        this(roots, ViewDataBinding.mapBindings(null, roots, 8, null, null));
    }

    // Receives the views mapped from the roots by index
    private RangeSliderFieldsBindingImpl(View[] roots, Object[] bindings) {
        // The two EditText slots (3 and 4) and the four TextView slots share types, so swapping
        // indexes among them compiles and casts without error but binds the wrong views.
        super(null, roots[0], (View) bindings[0], (EditText) bindings[3], (EditText) bindings[4], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (RangeSlider) bindings[5]);
        this.anchorView.setTag((Object) null);
        this.minInput.setTag((Object) null);
        this.maxInput.setTag((Object) null);
        this.minLabel.setTag((Object) null);
        this.maxLabel.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        this.valueLabel.setTag((Object) null);
        this.rangeSlider.setTag((Object) null);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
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
}
