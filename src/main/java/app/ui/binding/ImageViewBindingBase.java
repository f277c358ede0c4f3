/*
 * Abstract base holding an icon, a divider and a label as public final references. It declares
 * zero local fields through LOCAL_FIELD_COUNT and the 0 passed up.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageViewBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final View divider;

    public final TextView labelText;

    public final ImageView iconImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageViewBindingBase(final DataBindingComponent _bindingComponent, final View _root, final ImageView iconImage, final View divider, final TextView labelText) {
        // Zero is passed as the third superclass argument, the same value as LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.divider = divider;
        this.labelText = labelText;
    }
}
