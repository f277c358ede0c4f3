package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and its label; both references are final and set once.
 */
public abstract class IconLabelBinding extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public final ImageView iconView;
    public final TextView labelView;

    public IconLabelBinding(I1.c_2 bindingComponent, View v, ImageView iconView, TextView labelView) {
        super(0, v, bindingComponent);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
