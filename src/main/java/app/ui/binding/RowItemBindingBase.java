package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the views of a row item. The two TextView arguments share a type, so their order decides
 * which one becomes primaryText.
 */
public abstract class RowItemBindingBase extends I1.i_2 {
    public static final int DEFAULT_VALUE;
    public final View indicator;
    public final FrameLayout panel;
    public final TextView primaryText;
    public final TextView secondaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    public RowItemBindingBase(I1.c_2 dataBindingComponent, View view, View view2, FrameLayout frameLayout, TextView textView, TextView textView2) {
        super(0, view, dataBindingComponent);
        this.indicator = view2;
        this.panel = frameLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }
}
