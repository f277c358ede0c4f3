package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Holds one LinearLayoutCompat; passes 0 to the superclass.
 */
public abstract class CompatBindingBase extends I1.i_2 {
   public final LinearLayoutCompat toolbar;

   public CompatBindingBase(I1.c_2 component, View root, LinearLayoutCompat toolbar) {
      super(0, root, component);
      this.toolbar = toolbar;
   }
}
