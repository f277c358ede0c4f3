package app.databinding;

import android.view.View;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Binding for a single title text view. LAYOUT_ID is always 0, and the base constructor always
 * receives 0.
 */
public abstract class TitleBinding extends i_2 {
    public static final int LAYOUT_ID;
    public final TextView titleView;

    static {
        LAYOUT_ID = 0;
    }

    public TitleBinding(c_2 dataBindingComponent, View view, TextView textView) {
        super((int) 0, view, dataBindingComponent);
        this.titleView = textView;
    }
}
