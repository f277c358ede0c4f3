package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

/**
 * Abstract base with two icons and a title.
 */
public abstract class IconTextBaseBinding extends i_2 {

    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView titleView;

    /**
     * The first ImageView argument becomes primaryIcon. Swapping the two images still compiles.
     */
    public IconTextBaseBinding(final c_2 dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView) {
        super(0, view, dataBindingComponent);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.titleView = textView;
    }
}
