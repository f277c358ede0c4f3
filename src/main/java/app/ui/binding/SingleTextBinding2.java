package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the included error card layout, a card with one text view.
 */
public abstract class SingleTextBinding2 extends i_2 {
    public final TextView textView;

    public SingleTextBinding2(DataBindingComponent component, View root, TextView textView) {
        super(component, root, 0);
        this.textView = textView;
    }
}
