package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Card with an image, a title and a subtitle. The constructor takes the image first, then the
 * title, then the subtitle.
 */
public abstract class CardBinding extends i_2 {
    public static final int LAYOUT_ID;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    static {
        LAYOUT_ID = 0;
    }

    public CardBinding(c_2 dataBindingComponent, View view, ImageView imageView2, TextView textView, TextView textView2) {
        super((int) 0, view, dataBindingComponent);
        this.imageView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
