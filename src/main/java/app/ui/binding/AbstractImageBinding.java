/*
 * Abstract holder for a row built around a LinearLayoutCompat with an icon on each side, a label
 * and dividers above and below, each set once in the constructor; ImageBinding fills it from
 * mapped slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final View topDivider;
    public final View bottomDivider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayoutCompat container;
    public final TextView label;

    /**
     * top and bottom become topDivider and bottomDivider; the two icons keep their parameter
     * names.
     */
    public AbstractImageBinding(DataBindingComponent _bindingComponent, View _root, ImageView leftIcon, ImageView rightIcon,
            View top, View bottom, LinearLayoutCompat linearLayoutCompat, TextView textView) {
        super(_bindingComponent, _root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topDivider = top;
        this.bottomDivider = bottom;
        this.container = linearLayoutCompat;
        this.label = textView;
    }
}
