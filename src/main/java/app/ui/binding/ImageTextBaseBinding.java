package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Abstract base for an icon with a title and a subtitle.
 */
public abstract class ImageTextBaseBinding extends i_2 {

    public static final int sectionIndex = 0;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Both texts are TextView, so a swapped order still compiles.
     */
    public ImageTextBaseBinding(final c_2 dataBindingComponent, final View view, final ImageView imageView, final TextView textView, final TextView textView2) {
        super(0, view, dataBindingComponent);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
