package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import I1.c_2;
import I1.i_2;

public abstract class AbstractFrameBinding extends i_2 {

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
     * After the frame come the divider, then textView as titleView and textView1 as subtitleView.
     * The two TextViews are matched only by position.
     */
    public AbstractFrameBinding(c_2 _bindingComponent, View _root, View headerView, FrameLayout frameLayout, View divider, TextView textView, TextView textView1) {
        super(0, _root, _bindingComponent);
        this.headerView = headerView;
        this.frame = frameLayout;
        this.divider = divider;
        this.titleView = textView;
        this.subtitleView = textView1;
    }
}
