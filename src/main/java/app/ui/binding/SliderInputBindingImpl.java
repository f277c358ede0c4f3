/*
 * Binds four views of a slider input (a text input, a Slider, and min and max labels) in one
 * class. The views are mapped from the roots by binding tag, cast into final fields and cleared of
 * their tags, and the roots are tagged before invalidateAll marks the binding dirty. With no
 * variables or observed fields, binding only resets the dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

public final class SliderInputBindingImpl extends ViewDataBinding {
    public static final int INIT_FLAG = 0;
    public final EditText inputView;
    public final TextView maxView;
    public final TextView minView;
    public long dirtyFlags = -1;
    public final Slider slider;

    public SliderInputBindingImpl(View[] roots) {
        // The count 4 sizes the array that mapBindings returns. It must cover the highest slot
        // read below, 3, or the private constructor indexes past the end.
        this(roots, ViewDataBinding.mapBindings(null, roots, 4, null, null));
    }

    // Receives the views mapped from the roots by index
    private SliderInputBindingImpl(View[] roots, Object[] bindings) {
        super(null, roots[0], 0);
        // Slots are input 0, slider 1, min 2, max 3. Each cast assumes that type and throws
        // ClassCastException otherwise.
        this.inputView = (EditText) bindings[0];
        this.minView = (TextView) bindings[2];
        this.maxView = (TextView) bindings[3];
        this.slider = (Slider) bindings[1];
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
}
