package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a title view. The constructor takes the image first even though titleView is
 * assigned first.
 */
public abstract class IconItemBindingBase extends I1.i_2 {
    public static final int DEFAULT_VALUE;
    public final TextView titleView;
    public final ImageView iconView;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconItemBindingBase(I1.c_2 dataBindingComponent, View view, ImageView imageView, TextView textView) {
        super(0, view, dataBindingComponent);
        this.titleView = textView;
        this.iconView = imageView;
    }
}
