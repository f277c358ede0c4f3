/*
 * Holds a row made of an indicator view, a panel and two text views. It extends ViewDataBinding
 * with 0 observed fields. DetailRowBinding fills it with views it has mapped from a layout with
 * several top-level views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class RowItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View indicator;
    public final FrameLayout panel;
    public final TextView primaryText;
    public final TextView secondaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order is indicator, panel, primary text, secondary text, and subclasses must
     * pass their views in that order.
     */
    public RowItemBindingBase(DataBindingComponent dataBindingComponent, View view, View view2, FrameLayout frameLayout, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.indicator = view2;
        this.panel = frameLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
