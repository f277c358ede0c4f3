package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a caption between two plain views. The two View arguments share a type, so their order
 * decides which becomes topView.
 */
public abstract class StatusItemBindingBase extends I1.i_2 {
    public static final int DEFAULT_VALUE;
    public final View topView;
    public final View bottomView;
    public final FrameLayout container;
    public final TextView caption;

    static {
        DEFAULT_VALUE = 0;
    }

    public StatusItemBindingBase(I1.c_2 dataBindingComponent, View view, View view2, View view3, FrameLayout frameLayout, TextView textView) {
        super(0, view, dataBindingComponent);
        this.topView = view2;
        this.bottomView = view3;
        this.container = frameLayout;
        this.caption = textView;
    }
}
