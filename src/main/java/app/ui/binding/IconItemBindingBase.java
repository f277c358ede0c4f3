package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a title view. The constructor takes the image first even though titleView is
 * assigned first.
 */
public abstract class IconItemBindingBase extends ViewDataBinding {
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
