/*
 * Keeps an ImageView and a TextView of one layout as final fields. The constructor only stores
 * them after handing the component, the root and 0 to i_2.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconLabelBinding extends i_2 {
    public static final int INIT_FLAG = 0;
    public final ImageView iconView;
    public final TextView labelView;

    public IconLabelBinding(DataBindingComponent bindingComponent, View v, ImageView iconView, TextView labelView) {
        super(bindingComponent, v, 0);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
