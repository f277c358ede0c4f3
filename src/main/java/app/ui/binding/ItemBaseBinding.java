package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a list item with an icon, a title and a subtitle.
 */
public abstract class ItemBaseBinding extends I1.i_2 {
    public static final int defaultValue = 0;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * titleView and subtitleView share a type, so a swap compiles silently.
     */
    public ItemBaseBinding(I1.c_2 component, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(0, root, component);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
