/*
 * Abstract binding with one TextView, titleView, as a public final field set from the constructor,
 * and no observed fields, so it passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final TextView titleView;

    static {
        LAYOUT_ID = 0;
    }

    public TitleBinding(DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.titleView = textView;
    }
}
