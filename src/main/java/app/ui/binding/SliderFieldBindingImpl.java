/*
 * Binds a slider form of five views (a title, a text input, a Slider, and min and max labels) in
 * one class. The public constructor maps the views from the roots by binding tag with no id table.
 * The private constructor casts the array slots into final fields, clears their tags, tags the
 * roots and invalidates. With no variables or observed fields, binding work is only the dirty
 * flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class SliderFieldBindingImpl extends ViewDataBinding {
    public static final int INIT_FLAG = 0;
    public final EditText inputView;
    public final TextView maxView;
    public final TextView minView;
    /**
     * Initialised to -1, then set to 1 by the invalidateAll at the end of the constructor.
     * executeBindings brings it to 0.
     */
    public long dirtyFlags = -1;
    public final Slider slider;
    public final TextView titleView;

    public SliderFieldBindingImpl(View[] roots) {
        this(roots, ViewDataBinding.mapBindings(null, roots, 5, null, null));
    }

    // Receives the views mapped from the roots by index
    private SliderFieldBindingImpl(View[] roots, Object[] bindings) {
        super(null, roots[0], 0);
        // The slot order is title 0, input 1, slider 2, min 3, max 4. Min and max are both
        // TextView, so swapping 3 and 4 would cast without error but bind the wrong labels.
        this.titleView = (TextView) bindings[0];
        this.inputView = (EditText) bindings[1];
        this.minView = (TextView) bindings[3];
        this.maxView = (TextView) bindings[4];
        this.slider = (Slider) bindings[2];
        this.titleView.setTag((Object) null);
        this.inputView.setTag((Object) null);
        this.minView.setTag((Object) null);
        this.maxView.setTag((Object) null);
        this.slider.setTag((Object) null);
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

    /** The slider, as the input widget's renderer names it. */
    public final Slider getValueSlider() {
        return slider;
    }
}
