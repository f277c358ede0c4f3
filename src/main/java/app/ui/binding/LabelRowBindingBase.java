/*
 * Holds an icon and two text views, and offers a static inflate helper. The helper hands the
 * layout id to DataBindingUtil.inflate. That call returns the binding its mappers build for the
 * layout, and the helper returns it typed as this class. When attachToRoot is true, the inflated
 * views are also added to root.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class LabelRowBindingBase extends i_2 {
    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Passes 0 up to i_2, then stores the icon, title and subtitle views in the order of the
     * parameters.
     */
    public LabelRowBindingBase(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /** Inflates tcrm_tool_bar_dashboard (2131558702) and returns the binding the mappers build for it. */
    public static LabelRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, 2131558702, root, attachToRoot);
    }
}
