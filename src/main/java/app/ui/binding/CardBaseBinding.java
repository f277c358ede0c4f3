/*
 * Abstract holder for a card layout's container, title, icon and content views, which subclasses
 * map and pass in; it adds no binding logic of its own.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView titleView;

    public CardBaseBinding(DataBindingComponent component, View root, FrameLayout container, TextView titleView, ImageView iconView, LinearLayout contentLayout) {
        // The 0 is the local field count, so no observable fields are registered through this
        // base.
        super(component, root, 0);
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
    }
}
