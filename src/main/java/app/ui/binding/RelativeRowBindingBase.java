/*
 * Holds a row made of a divider view, a RelativeLayout and a label. It extends ViewDataBinding
 * directly and passes 0 as the number of observed local fields, so subclasses cannot register
 * observables.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RelativeRowBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View divider;
    public final RelativeLayout rowLayout;
    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stores the views in the order of the parameters: divider, row layout, then label.
     */
    public RelativeRowBindingBase(DataBindingComponent dataBindingComponent, View view, View view2, RelativeLayout relativeLayout, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.divider = view2;
        this.rowLayout = relativeLayout;
        this.labelView = textView;
    }
}
