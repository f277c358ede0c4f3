package app.ui.binding;

import I1.i_2;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the included home section header layout, a row of two text views.
 */
public abstract class TwoTextBinding extends i_2 {
    public TwoTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
