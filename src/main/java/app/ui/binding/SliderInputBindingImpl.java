package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

/**
 * A slider with an input field and min and max labels, without the title found in
 * SliderFieldBindingImpl. P() rejects every id.
 */
public final class SliderInputBindingImpl extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public final EditText inputView;
    public final TextView maxView;
    public final TextView minView;
    public long dirtyFlags = -1;
    public final Slider slider;

    public SliderInputBindingImpl(View[] roots) {
        // Four slots, indexes 0 through 3.
        this(roots, I1.i_2.O(roots, 4, null, null));
    }

    // Receives the views mapped from the roots by index
    private SliderInputBindingImpl(View[] roots, Object[] bindings) {
        super(0, roots[0], null);
        // Slot order is 0 input, 1 slider, 2 min, 3 max.
        this.inputView = (EditText) bindings[0];
        this.minView = (TextView) bindings[2];
        this.maxView = (TextView) bindings[3];
        this.slider = (Slider) bindings[1];
        this.inputView.setTag((Object) null);
        this.minView.setTag((Object) null);
        this.maxView.setTag((Object) null);
        this.slider.setTag((Object) null);
        T(roots);
        // Runs after all fields and tags are set, so the binding starts dirty.
        L();
    }

    @Override
    public void G() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void L() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        R();
    }

    @Override
    public boolean P(int variableId, Object variable) {
        return false;
    }
}
