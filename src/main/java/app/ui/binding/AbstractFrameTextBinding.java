/*
 * Abstract holder for a FrameLayout, a root view and two text views, filled once by the
 * constructor; FrameTextBinding creates it from mapped binding slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameTextBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final FrameLayout frame;
    public final View rootView;
    public final TextView detailView;
    public final TextView titleView;

    /**
     * textView is stored as titleView and textView1 as detailView, so callers must pass the title
     * first.
     */
    public AbstractFrameTextBinding(DataBindingComponent _bindingComponent, View _root, View rootView, FrameLayout frame,
            TextView textView, TextView textView1) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
        this.frame = frame;
        this.titleView = textView;
        this.detailView = textView1;
    }
}
