/*
 * Abstract holder for one ViewFlipper, stored from the constructor as a public final field, with
 * component and root passed up.
 */
package app.ui.binding;

import I1.i_2;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ViewFlipper;

public abstract class FlipperBindingBase2 extends i_2 {
   public final ViewFlipper viewFlipper;

   public FlipperBindingBase2(DataBindingComponent component, View root, ViewFlipper viewFlipper) {
      super(component, root, 0);
      this.viewFlipper = viewFlipper;
   }
}
