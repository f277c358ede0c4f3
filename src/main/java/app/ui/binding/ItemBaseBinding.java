package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base for a list item with an icon, a title and a subtitle.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * titleView and subtitleView share a type, so a swap compiles silently.
     */
    public ItemBaseBinding(DataBindingComponent component, View root, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(component, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
