package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the included home section header layout, a row of two text views: the
 * section's title (sectionBinding) and its View all button.
 */
public abstract class TwoTextBinding extends i_2 {
    public final TextView buttonViewAll;
    public final TextView sectionBinding;

    public TwoTextBinding(DataBindingComponent component, View root, TextView buttonViewAll, TextView sectionBinding) {
        super(component, root, 0);
        this.buttonViewAll = buttonViewAll;
        this.sectionBinding = sectionBinding;
    }
}
