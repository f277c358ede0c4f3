package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CardBaseBinding extends I1.i_2 {
    public final FrameLayout container;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleView;

    /**
     * Parameters take titleView before iconView, unlike the field order; callers pass by position.
     */
    public CardBaseBinding(I1.c_2 component, View root, FrameLayout container, TextView titleView, ImageView iconView, LinearLayout contentLayout) {
        super(0, root, component);
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }
}
