/*
 * Holds a LinearLayout, a title, a subtitle and two text views with an alpha effect as final
 * fields. The constructor passes the component, the root and 0 to i_2 and stores each view.
 * firstAlphaText and secondAlphaText share a type, so callers must pass them in the declared
 * order.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.TextViewWithAlphaEffect;

public abstract class TextAlphaPairBinding extends i_2 {

    public final LinearLayout layout;
    public final TextViewWithAlphaEffect secondAlphaText;
    public final TextView subtitleView;

    public final TextViewWithAlphaEffect firstAlphaText;
    public final TextView titleView;

    public TextAlphaPairBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout, TextView titleView, TextViewWithAlphaEffect firstAlphaText, TextViewWithAlphaEffect secondAlphaText, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.layout = layout;
        this.titleView = titleView;
        this.firstAlphaText = firstAlphaText;
        this.secondAlphaText = secondAlphaText;
        this.subtitleView = subtitleView;
    }
}
