package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one TextView; passes 0 to the superclass.
 */
public abstract class SingleTextBindingBase2 extends I1.i_2 {
   public static final int defaultTag = 0;
   public final TextView textView;

   public SingleTextBindingBase2(I1.c_2 component, View root, TextView textView) {
      super(0, root, component);
      this.textView = textView;
   }
}
