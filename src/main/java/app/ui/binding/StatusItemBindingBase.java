/*
 * Holds a status item: top and bottom views, a container FrameLayout and a caption. It extends
 * ViewDataBinding with 0 observed fields. HeaderBinding fills it with mapped views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class StatusItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final View topView;
    public final View bottomView;
    public final FrameLayout container;
    public final TextView caption;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters follow the field order, and HeaderBinding passes slots 0 to 3 in that order.
     */
    public StatusItemBindingBase(DataBindingComponent dataBindingComponent, View view, View view2, View view3, FrameLayout frameLayout, TextView textView) {
        super(dataBindingComponent, view, 0);
        this.topView = view2;
        this.bottomView = view3;
        this.container = frameLayout;
        this.caption = textView;
    }
}
