/*
 * Abstract holder for a frame layout's views, stored once by the constructor; FrameTextIconBinding
 * builds it from mapped binding slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final FrameLayout frame;
    public final View headerView;
    public final TextView subtitleView;
    public final View divider;
    public final TextView titleView;

    /**
     * Parameter order differs from field order: textView is stored as titleView and textView1 as
     * subtitleView.
     */
    public AbstractFrameBinding(DataBindingComponent _bindingComponent, View _root, View headerView, FrameLayout frameLayout, View divider, TextView textView, TextView textView1) {
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.frame = frameLayout;
        this.divider = divider;
        this.titleView = textView;
        this.subtitleView = textView1;
    }
}
