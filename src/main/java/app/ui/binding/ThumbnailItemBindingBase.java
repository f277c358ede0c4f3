/*
 * Holds a thumbnail item: an icon, a divider view, a background view, a container FrameLayout and
 * a label. It extends ViewDataBinding with 0 observed fields. DetailGridBinding fills it with
 * mapped views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ThumbnailItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView icon;
    public final View divider;
    public final View background;
    public final FrameLayout container;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters follow the order icon, divider, background, container, label, and subclasses must
     * pass their views in that order.
     */
    public ThumbnailItemBindingBase(DataBindingComponent dataBindingComponent, View view, ImageView imageView, View view2, View view3, FrameLayout frameLayout, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.icon = imageView;
        this.divider = view2;
        this.background = view3;
        this.container = frameLayout;
        this.label = textView;
    }
}
