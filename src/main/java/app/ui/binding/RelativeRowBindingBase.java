package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a labelled row with a divider. Every field is final and is set once in the constructor.
 */
public abstract class RelativeRowBindingBase extends I1.i_2 {
    public static final int DEFAULT_VALUE;
    public final View divider;
    public final RelativeLayout rowLayout;
    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RelativeRowBindingBase(I1.c_2 dataBindingComponent, View view, View view2, RelativeLayout relativeLayout, TextView textView) {
        super(0, view, dataBindingComponent);
        this.divider = view2;
        this.rowLayout = relativeLayout;
        this.labelView = textView;
    }
}
