/*
 * Abstract base holding a relative-layout container, a subtitle, a title and an icon as public
 * final references. It declares zero local fields through LOCAL_FIELD_COUNT and the 0 passed to
 * the superclass.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ReportRowBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final RelativeLayout container;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ImageView iconImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ReportRowBindingBase(final DataBindingComponent _bindingComponent, final View _root, final RelativeLayout container, final TextView subtitleText, final TextView titleText, final ImageView iconImage) {
        // Zero is passed as the third superclass argument, the same as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
