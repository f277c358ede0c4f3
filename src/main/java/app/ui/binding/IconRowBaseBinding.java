/*
 * Holds the views of a row with two icons, a title, a subtitle, a divider and its RelativeLayout
 * container, handed over by a subclass; 0 goes to the i_2 constructor.
 */
package app.ui.binding;

import I1.i_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBaseBinding extends i_2 {

    /**
     * Constant 0; DEFAULT_STATE below is defined from it, so changing this changes both.
     */
    public static final int sectionIndex = 0;
    /** The same 0, under the name the filter list adapter reads it by. */
    public static final int DEFAULT_STATE = sectionIndex;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView titleView;
    public final RelativeLayout layoutContainer;
    /**
     * Typed as a plain View, so any view type can serve as the divider.
     */
    public final View divider;
    public final TextView subtitleView;

    public IconRowBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView, final RelativeLayout layoutContainer, final View divider, final TextView textView2) {
        super(dataBindingComponent, view, 0);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.titleView = textView;
        this.layoutContainer = layoutContainer;
        this.divider = divider;
        this.subtitleView = textView2;
    }
}
