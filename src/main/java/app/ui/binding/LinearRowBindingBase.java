/*
 * Abstract base holding a linear container, a label and left and right icons as public final
 * references. It declares zero local fields through LOCAL_FIELD_COUNT and the 0 passed to the
 * superclass.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearRowBindingBase extends i_2 {

    public static final int LOCAL_FIELD_COUNT;

    public final LinearLayout container;

    public final TextView labelText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LinearRowBindingBase(final DataBindingComponent _bindingComponent, final View _root, final LinearLayout container, final TextView labelText, final ImageView leftIcon, final ImageView rightIcon) {
        // The third superclass argument is 0, in line with LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.labelText = labelText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
