/*
 * Abstract holder that keeps the title text, row layout and divider views handed to its
 * constructor as public final fields, passing component and root up with 0.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActionRowBindingBase extends i_2 {
   public static final int defaultTag = 0;
   public final View dividerView;
   public final LinearLayout rowLayout;
   public final TextView titleView;

   public ActionRowBindingBase(DataBindingComponent component, View root, TextView titleView, LinearLayout rowLayout, View dividerView) {
      super(component, root, 0);
      this.titleView = titleView;
      this.rowLayout = rowLayout;
      this.dividerView = dividerView;
   }
}
