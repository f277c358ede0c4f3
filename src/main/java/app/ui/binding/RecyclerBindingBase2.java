package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one RecyclerView; passes 0 to the superclass.
 */
public abstract class RecyclerBindingBase2 extends I1.i_2 {
   public final RecyclerView recyclerView;

   public RecyclerBindingBase2(I1.c_2 component, View root, RecyclerView recyclerView) {
      super(0, root, component);
      this.recyclerView = recyclerView;
   }
}
