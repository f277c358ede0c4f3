package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds two texts and an icon. The constructor takes iconImage first, unlike the field order.
 */
public abstract class TextBindingBase extends I1.i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final TextView titleText;

    public final TextView detailText;

    public final ImageView iconImage;

    static {
        // Must equal the 0 passed to super.
        LOCAL_FIELD_COUNT = 0;
    }

    public TextBindingBase(final I1.c_2 _bindingComponent, final View _root, final ImageView iconImage, final TextView titleText, final TextView detailText) {
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
    }
}
