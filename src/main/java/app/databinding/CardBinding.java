/*
 * Abstract binding that exposes one image view and two text views as public final fields, set once
 * from the constructor; it declares no observed fields, so it passes 0 as the field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    public static final int LAYOUT_ID;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        LAYOUT_ID = 0;
    }

    public CardBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView2, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.imageView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
