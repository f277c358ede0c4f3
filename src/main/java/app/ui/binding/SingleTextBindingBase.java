package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single title view.
 */
public abstract class SingleTextBindingBase extends I1.i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView titleText;

    static {
        // Must stay equal to the 0 passed to super.
        LOCAL_FIELD_COUNT = 0;
    }

    public SingleTextBindingBase(final I1.c_2 _bindingComponent, final View _root, final TextView titleText) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
    }
}
