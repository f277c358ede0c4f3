/*
 * Abstract holder for one TextView, stored from the constructor as a public final field, with
 * component and root passed up.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBindingBase2 extends i_2 {
   public static final int defaultTag = 0;
   public final TextView textView;

   public SingleTextBindingBase2(DataBindingComponent component, View root, TextView textView) {
      super(component, root, 0);
      this.textView = textView;
   }
}
