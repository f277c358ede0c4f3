package app.ui.binding;

import android.view.View;
import android.widget.ViewFlipper;

/**
 * Holds one ViewFlipper; passes 0 to the superclass.
 */
public abstract class FlipperBindingBase2 extends I1.i_2 {
   public final ViewFlipper viewFlipper;

   public FlipperBindingBase2(I1.c_2 component, View root, ViewFlipper viewFlipper) {
      super(0, root, component);
      this.viewFlipper = viewFlipper;
   }
}
