/*
 * Keeps five views as final fields: an anchor view, a chips row, a title, a details row and a
 * horizontal scroll view. The constructor hands the component, the root and 0 to i_2 and then
 * stores the views. Its parameter order differs from the field declaration order.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScrollableChipsBinding extends i_2 {
    public static final int INIT_FLAG = 0;

    public final View anchorView;
    public final LinearLayout chipsLayout;
    public final LinearLayout detailsLayout;
    public final HorizontalScrollView scrollView;
    public final TextView titleView;

    public ScrollableChipsBinding(DataBindingComponent bindingComponent, View v, View anchorView, LinearLayout chipsLayout, TextView titleView, LinearLayout detailsLayout, HorizontalScrollView scrollView) {
        super(bindingComponent, v, 0);
        this.anchorView = anchorView;
        this.chipsLayout = chipsLayout;
        this.titleView = titleView;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
    }
}
