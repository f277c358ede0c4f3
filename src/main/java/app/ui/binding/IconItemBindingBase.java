/*
 * Holds an image view and a text view for IconItemBindingBase subclasses. The constructor takes
 * the image before the text, stores them in iconView and titleView, and passes 0 up to i_2.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconItemBindingBase extends i_2 {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final ImageView iconView;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconItemBindingBase(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.titleView = textView;
        this.iconView = imageView;
    }
}
