/*
 * Abstract base that stores one title view as a public final field and declares zero local fields.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SingleTextBindingBase(final DataBindingComponent _bindingComponent, final View _root, final TextView titleText) {
        // Zero is passed as the third superclass argument, matching LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }
}
